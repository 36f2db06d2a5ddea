/*
 * Exposes SumoProviderModule.provideDeviceConfig to Dagger as the DeviceConfig binding. It keeps
 * the module and a Context provider. Each get resolves the context and asks the module for a
 * config, with no caching at this level.
 */
package com.miroro.sumo.sumo2_android_sdk;

import android.content.Context;

import com.miroro.sumo.deviceconfig.DeviceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SumoProviderModule_ProvideDeviceConfigFactory implements Factory<DeviceConfig> {
  private final SumoProviderModule module;

  private final Provider<Context> appContextProvider;

  public SumoProviderModule_ProvideDeviceConfigFactory(SumoProviderModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DeviceConfig get() {
    return provideDeviceConfig(module, appContextProvider.get());
  }

  public static SumoProviderModule_ProvideDeviceConfigFactory create(SumoProviderModule module,
      Provider<Context> appContextProvider) {
    return new SumoProviderModule_ProvideDeviceConfigFactory(module, appContextProvider);
  }

  public static DeviceConfig provideDeviceConfig(SumoProviderModule instance, Context appContext) {
    // A null result from the module method throws here instead of reaching DeviceConfig consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceConfig(appContext));
  }
}
