/*
 * Supplies ConfigUseCase objects for dependency injection, each built from a RemoteConfigClient
 * taken from the held provider. create wraps a provider, get resolves it on every call, and
 * newInstance builds an instance straight from a client.
 */
package com.miroro.sumo.common.configs;

import com.miroro.sumo.remoteconfig.RemoteConfigClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigUseCase_Factory implements Factory<ConfigUseCase> {
  private final Provider<RemoteConfigClient> remoteConfigClientProvider;

  public ConfigUseCase_Factory(Provider<RemoteConfigClient> remoteConfigClientProvider) {
    this.remoteConfigClientProvider = remoteConfigClientProvider;
  }

  @Override
  public ConfigUseCase get() {
    // The provider is asked again on every call, so each get returns a new ConfigUseCase.
    return newInstance(remoteConfigClientProvider.get());
  }

  public static ConfigUseCase_Factory create(
      Provider<RemoteConfigClient> remoteConfigClientProvider) {
    return new ConfigUseCase_Factory(remoteConfigClientProvider);
  }

  public static ConfigUseCase newInstance(RemoteConfigClient remoteConfigClient) {
    return new ConfigUseCase(remoteConfigClient);
  }
}
