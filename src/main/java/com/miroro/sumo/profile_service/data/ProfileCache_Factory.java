/*
 * Builds ProfileCache objects for injection from a Context and a CoroutineDispatcher. get() defers
 * to getInstance(), which draws one value from each provider and hands them to newInstance.
 * newInstance calls the ProfileCache constructor directly and does no null check. Since only
 * providers are stored, every get() produces a new ProfileCache.
 */
package com.miroro.sumo.profile_service.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class ProfileCache_Factory implements Factory<ProfileCache> {
  private static  transient boolean[] $jacocoData;
  private final Provider<Context> contextProvider;

  /**
   * Resolved on each getInstance call, together with the context, never at construction.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ProfileCache_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    boolean[] probes = $jacocoInit();
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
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
    ProfileCache instance = newInstance(contextProvider.get(), dispatcherProvider.get());
    probes[1] = true;
    return instance;
  }

  public static ProfileCache_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    boolean[] probes = $jacocoInit();
    ProfileCache_Factory profileCache_Factory = new ProfileCache_Factory(contextProvider, dispatcherProvider);
    probes[2] = true;
    return profileCache_Factory;
  }

  /**
   * Can be called without providers when the caller already has a Context and a dispatcher in
   * hand.
   */
  public static ProfileCache newInstance(Context context, CoroutineDispatcher dispatcher) {
    boolean[] probes = $jacocoInit();
    ProfileCache profileCache = new ProfileCache(context, dispatcher);
    probes[3] = true;
    return profileCache;
  }

  /**
   * Loads the probe array on first use. Indices 0 to 4 are set by the constructor, getInstance,
   * create, newInstance and get.
   */
  private static boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes == null) {
      probes = Offline.getProbes(-4876478035688670019L, "com/miroro/sumo/profile_service/data/ProfileCache_Factory",
          5);
      $jacocoData = probes;
    }
    return probes;
  }
}
