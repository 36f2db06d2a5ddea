/*
 * Builds ProfileRepositoryImpl objects for injection from a ProfileService and a
 * CoroutineDispatcher. get() calls getInstance(), which reads each provider once and passes both
 * values to newInstance, which invokes the ProfileRepositoryImpl constructor. No instance is kept,
 * so two get() calls yield two repositories, and each call asks both providers again.
 */
package com.miroro.sumo.registration_repository;

import com.miroro.sumo.profile_service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private static  transient boolean[] $jacocoData;
  /**
   * Held as a Provider, so whether calls share one ProfileService is decided by that provider, not
   * here.
   */
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ProfileRepositoryImpl_Factory(Provider<ProfileService> profileServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    boolean[] probes = $jacocoInit();
    this.profileServiceProvider = profileServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    probes[0] = true;
  }

  @Override
  public ProfileRepositoryImpl get() {
    boolean[] probes = $jacocoInit();
    ProfileRepositoryImpl instance = getInstance();
    probes[4] = true;
    return instance;
  }

  public ProfileRepositoryImpl getInstance() {
    boolean[] probes = $jacocoInit();
    ProfileRepositoryImpl instance = newInstance(profileServiceProvider.get(), dispatcherProvider.get());
    probes[1] = true;
    return instance;
  }

  public static ProfileRepositoryImpl_Factory create(
      Provider<ProfileService> profileServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    boolean[] probes = $jacocoInit();
    ProfileRepositoryImpl_Factory profileRepositoryImpl_Factory = new ProfileRepositoryImpl_Factory(profileServiceProvider, dispatcherProvider);
    probes[2] = true;
    return profileRepositoryImpl_Factory;
  }

  /**
   * Creates the repository directly from ready values. create() followed by get() is the path that
   * goes through providers.
   */
  public static ProfileRepositoryImpl newInstance(ProfileService profileService,
      CoroutineDispatcher dispatcher) {
    boolean[] probes = $jacocoInit();
    ProfileRepositoryImpl profileRepositoryImpl = new ProfileRepositoryImpl(profileService, dispatcher);
    probes[3] = true;
    return profileRepositoryImpl;
  }

  /**
   * Fetches and caches the five-slot probe array; only the first call reaches Offline.getProbes.
   */
  private static boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes == null) {
      probes = Offline.getProbes(-8755606618827596677L,
          "com/miroro/sumo/registration_repository/ProfileRepositoryImpl_Factory", 5);
      $jacocoData = probes;
    }
    return probes;
  }
}
