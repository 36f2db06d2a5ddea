/*
 * Builds SumoRegistration objects from four dependencies: a RegistrationRepository, a
 * DeviceHelper, a CoroutineDispatcher and a CoroutineScope. get() looks up all four providers on
 * each call and passes the results to newInstance, which calls the SumoRegistration constructor
 * directly. create() wraps the providers in a new factory. The factory stores providers and not
 * their values, so each dependency is looked up only when get() runs. Each member flags a JaCoCo
 * coverage probe.
 */
package com.miroro.sumo.sumo2_android_sdk;

import com.miroro.sumo.registration_repository.RegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoRegistration_Factory implements Factory<SumoRegistration> {
  private static transient boolean[] $jacocoData;

  private final Provider<RegistrationRepository> registrationRepositoryProvider;

  private final Provider<DeviceHelper> deviceHelperProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public SumoRegistration_Factory(
      Provider<RegistrationRepository> registrationRepositoryProvider,
      Provider<DeviceHelper> deviceHelperProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.registrationRepositoryProvider = registrationRepositoryProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.externalScopeProvider = externalScopeProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public SumoRegistration get() {
    boolean[] $jacocoInit = $jacocoInit();
    // The providers are looked up left to right. If one throws, the call stops before
    // SumoRegistration is built, and each successful call returns a new object.
    SumoRegistration sumoRegistration = newInstance(registrationRepositoryProvider.get(), deviceHelperProvider.get(), dispatcherProvider.get(), externalScopeProvider.get());
    $jacocoInit[1] = true;
    return sumoRegistration;
  }

  public static SumoRegistration_Factory create(
      Provider<RegistrationRepository> registrationRepositoryProvider,
      Provider<DeviceHelper> deviceHelperProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoRegistration_Factory factory = new SumoRegistration_Factory(registrationRepositoryProvider, deviceHelperProvider, dispatcherProvider, externalScopeProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  /**
   * No null check is made here, so the constructor receives whatever the providers or the caller
   * passed in.
   */
  public static SumoRegistration newInstance(RegistrationRepository registrationRepository,
      DeviceHelper deviceHelper, CoroutineDispatcher dispatcher, CoroutineScope externalScope) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoRegistration sumoRegistration = new SumoRegistration(registrationRepository, deviceHelper, dispatcher, externalScope);
    $jacocoInit[3] = true;
    return sumoRegistration;
  }

  /**
   * Lazily fetches and caches the probe array. Indices 0 to 3 are set by the constructor, get(),
   * create() and newInstance in that order.
   */
  private static boolean[] $jacocoInit() {
    boolean[] $jacocoData = SumoRegistration_Factory.$jacocoData;
    if ($jacocoData == null) {
      $jacocoData = Offline.getProbes(5882202355973605448L, "com/miroro/sumo/sumo2_android_sdk/SumoRegistration_Factory", 5);
      SumoRegistration_Factory.$jacocoData = $jacocoData;
    }
    return $jacocoData;
  }
}
