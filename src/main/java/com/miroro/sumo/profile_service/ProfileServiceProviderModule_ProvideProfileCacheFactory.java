/*
 * Supplies ProfileCache instances for injection by passing an application Context, taken from its
 * provider, to ProfileServiceProviderModule.provideProfileCache. get() goes through getInstance()
 * to the static provideProfileCache, which rejects a null result from the module. No instance is
 * kept, so each get() yields whatever the module returns on that call. Coverage probes are
 * recorded in a static array shared by all methods.
 */
package com.miroro.sumo.profile_service;

import android.content.Context;

import com.miroro.sumo.profile_service.data.ProfileCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class ProfileServiceProviderModule_ProvideProfileCacheFactory implements Factory<ProfileCache> {
  private static  transient boolean[] $jacocoData;
  private final ProfileServiceProviderModule module;

  private final Provider<Context> appContextProvider;

  public ProfileServiceProviderModule_ProvideProfileCacheFactory(
      ProfileServiceProviderModule module, Provider<Context> appContextProvider) {
    boolean[] probes = $jacocoInit();
    this.module = module;
    this.appContextProvider = appContextProvider;
    probes[0] = true;
  }

  @Override
  public ProfileCache get() {
    boolean[] probes = $jacocoInit();
    ProfileCache instance = getInstance();
    probes[4] = true;
    return instance;
  }

  public ProfileCache getInstance() {
    boolean[] probes = $jacocoInit();
    // The Context is fetched from its provider on each call, not stored at construction.
    ProfileCache instance = provideProfileCache(module, appContextProvider.get());
    probes[1] = true;
    return instance;
  }

  public static ProfileServiceProviderModule_ProvideProfileCacheFactory create(
      ProfileServiceProviderModule module, Provider<Context> appContextProvider) {
    boolean[] probes = $jacocoInit();
    ProfileServiceProviderModule_ProvideProfileCacheFactory provideProfileCacheFactory = new ProfileServiceProviderModule_ProvideProfileCacheFactory(module, appContextProvider);
    probes[2] = true;
    return provideProfileCacheFactory;
  }

  public static ProfileCache provideProfileCache(ProfileServiceProviderModule module,
      Context appContext) {
    boolean[] probes = $jacocoInit();
    // A null return from the module's method becomes a NullPointerException here instead of an
    // injected null.
    ProfileCache profileCache = Preconditions.checkNotNullFromProvides(module.provideProfileCache(appContext));
    probes[3] = true;
    return profileCache;
  }

  /**
   * Lazily loads the probe array, sized five for the five marked methods, and caches it in the
   * static field.
   */
  private static boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes == null) {
      probes = Offline.getProbes(-3465206821748378614L,
          "com/miroro/sumo/profile_service/ProfileServiceProviderModule_ProvideProfileCacheFactory", 5);
      $jacocoData = probes;
    }
    return probes;
  }
}
