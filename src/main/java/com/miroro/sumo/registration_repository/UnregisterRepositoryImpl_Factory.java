/*
 * Builds UnregisterRepositoryImpl objects for injection from a ProfileService and a
 * CoroutineDispatcher. get() defers to getInstance(), which pulls one value from each provider and
 * passes them to newInstance, where the UnregisterRepositoryImpl constructor runs with no null
 * checks. Only providers are held, so each get() creates a new repository. Sharing of the service
 * or dispatcher depends on what those providers return.
 */
package com.miroro.sumo.registration_repository;

import com.miroro.sumo.profile_service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class UnregisterRepositoryImpl_Factory implements Factory<UnregisterRepositoryImpl> {
  private static  transient boolean[] $jacocoData;
  /**
   * Not resolved at construction; the first lookup happens on the first get().
   */
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UnregisterRepositoryImpl_Factory(Provider<ProfileService> profileServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    boolean[] probes = $jacocoInit();
    this.profileServiceProvider = profileServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    probes[0] = true;
  }

  @Override
  public UnregisterRepositoryImpl get() {
    boolean[] probes = $jacocoInit();
    UnregisterRepositoryImpl instance = getInstance();
    probes[4] = true;
    return instance;
  }

  public UnregisterRepositoryImpl getInstance() {
    boolean[] probes = $jacocoInit();
    UnregisterRepositoryImpl instance = newInstance(profileServiceProvider.get(), dispatcherProvider.get());
    probes[1] = true;
    return instance;
  }

  /**
   * Wraps the providers without calling them, so creating the factory builds nothing yet.
   */
  public static UnregisterRepositoryImpl_Factory create(
      Provider<ProfileService> profileServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    boolean[] probes = $jacocoInit();
    UnregisterRepositoryImpl_Factory unregisterRepositoryImpl_Factory = new UnregisterRepositoryImpl_Factory(profileServiceProvider, dispatcherProvider);
    probes[2] = true;
    return unregisterRepositoryImpl_Factory;
  }

  public static UnregisterRepositoryImpl newInstance(ProfileService profileService,
      CoroutineDispatcher dispatcher) {
    boolean[] probes = $jacocoInit();
    UnregisterRepositoryImpl unregisterRepositoryImpl = new UnregisterRepositoryImpl(profileService, dispatcher);
    probes[3] = true;
    return unregisterRepositoryImpl;
  }

  /**
   * Loads the five-slot probe array lazily and stores it statically, so later calls skip
   * Offline.getProbes.
   */
  private static boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes == null) {
      probes = Offline.getProbes(1607056343382394906L,
          "com/miroro/sumo/registration_repository/UnregisterRepositoryImpl_Factory", 5);
      $jacocoData = probes;
    }
    return probes;
  }
}
