/*
 * Supplies ApolloClient instances for injection by passing a ConfigUseCase, fetched from its
 * provider, to ProfileServiceProviderModule.provideApolloClient and rejecting a null result. Calls
 * run from get() to getInstance() to the static provideApolloClient, which calls the module.
 * Nothing is cached, so each get() asks the module again and pulls a fresh ConfigUseCase from the
 * provider.
 */
package com.miroro.sumo.profile_service;

import com.apollographql.apollo.ApolloClient;
import com.miroro.sumo.common.configs.ConfigUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class ProfileServiceProviderModule_ProvideApolloClientFactory implements Factory<ApolloClient> {
  private static  transient boolean[] $jacocoData;
  private final ProfileServiceProviderModule module;

  /**
   * Resolved lazily inside getInstance, so building the factory does not touch the config.
   */
  private final Provider<ConfigUseCase> configUseCaseProvider;

  public ProfileServiceProviderModule_ProvideApolloClientFactory(ProfileServiceProviderModule module,
      Provider<ConfigUseCase> configUseCaseProvider) {
    boolean[] probes = $jacocoInit();
    this.module = module;
    this.configUseCaseProvider = configUseCaseProvider;
    probes[0] = true;
  }

  @Override
  public ApolloClient get() {
    boolean[] probes = $jacocoInit();
    ApolloClient instance = getInstance();
    probes[4] = true;
    return instance;
  }

  public ApolloClient getInstance() {
    boolean[] probes = $jacocoInit();
    ApolloClient instance = provideApolloClient(module, configUseCaseProvider.get());
    probes[1] = true;
    return instance;
  }

  public static ProfileServiceProviderModule_ProvideApolloClientFactory create(
      ProfileServiceProviderModule module, Provider<ConfigUseCase> configUseCaseProvider) {
    boolean[] probes = $jacocoInit();
    ProfileServiceProviderModule_ProvideApolloClientFactory provideApolloClientFactory = new ProfileServiceProviderModule_ProvideApolloClientFactory(module, configUseCaseProvider);
    probes[2] = true;
    return provideApolloClientFactory;
  }

  public static ApolloClient provideApolloClient(ProfileServiceProviderModule module,
      ConfigUseCase configUseCase) {
    boolean[] probes = $jacocoInit();
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null client.
    ApolloClient apolloClient = Preconditions.checkNotNullFromProvides(module.provideApolloClient(configUseCase));
    probes[3] = true;
    return apolloClient;
  }

  /**
   * Fetches the five-slot probe array on first use and keeps it in the static field. Slots 0 to 4
   * are set by the constructor, getInstance, create, provideApolloClient and get.
   */
  private static boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes == null) {
      probes = Offline.getProbes(-4703455043361792735L,
          "com/miroro/sumo/profile_service/ProfileServiceProviderModule_ProvideApolloClientFactory", 5);
      $jacocoData = probes;
    }
    return probes;
  }
}
