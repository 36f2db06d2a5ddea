/*
 * Builds RegistrationRepositoryImpl objects for injection from a ProfileService and a
 * CoroutineDispatcher. get() calls getInstance(), which reads each provider once, ProfileService
 * first, and passes the pair to newInstance, where the RegistrationRepositoryImpl constructor
 * runs. Nothing is cached, so every get() returns a new repository and queries both providers
 * again. The profile, tags and unregister repository factories in this package take the same two
 * dependencies.
 */
package com.miroro.sumo.registration_repository;

import com.miroro.sumo.profile_service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class RegistrationRepositoryImpl_Factory implements Factory<RegistrationRepositoryImpl> {
  private static  transient boolean[] $jacocoData;
  private final Provider<ProfileService> profileServiceProvider;

  /**
   * Fetched anew on each getInstance call, in the same step as the service.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RegistrationRepositoryImpl_Factory(Provider<ProfileService> profileServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    boolean[] probes = $jacocoInit();
    this.profileServiceProvider = profileServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    probes[0] = true;
  }

  @Override
  public RegistrationRepositoryImpl get() {
    boolean[] probes = $jacocoInit();
    RegistrationRepositoryImpl instance = getInstance();
    probes[4] = true;
    return instance;
  }

  public RegistrationRepositoryImpl getInstance() {
    boolean[] probes = $jacocoInit();
    RegistrationRepositoryImpl instance = newInstance(profileServiceProvider.get(), dispatcherProvider.get());
    probes[1] = true;
    return instance;
  }

  /**
   * Static entry point that wraps the two providers. The factory keeps them as given and calls
   * neither until get().
   */
  public static RegistrationRepositoryImpl_Factory create(
      Provider<ProfileService> profileServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    boolean[] probes = $jacocoInit();
    RegistrationRepositoryImpl_Factory registrationRepositoryImpl_Factory = new RegistrationRepositoryImpl_Factory(profileServiceProvider, dispatcherProvider);
    probes[2] = true;
    return registrationRepositoryImpl_Factory;
  }

  public static RegistrationRepositoryImpl newInstance(ProfileService profileService,
      CoroutineDispatcher dispatcher) {
    boolean[] probes = $jacocoInit();
    RegistrationRepositoryImpl registrationRepositoryImpl = new RegistrationRepositoryImpl(profileService, dispatcher);
    probes[3] = true;
    return registrationRepositoryImpl;
  }

  /**
   * Reuses the cached five-slot probe array once the first call has fetched it.
   */
  private static boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes == null) {
      probes = Offline.getProbes(-5520688063847118520L,
          "com/miroro/sumo/registration_repository/RegistrationRepositoryImpl_Factory", 5);
      $jacocoData = probes;
    }
    return probes;
  }
}
