/*
 * Builds SumoUnregister objects from an UnregisterRepository and a DeviceHelper. get() looks up
 * both providers on every call and passes them to newInstance, which invokes the SumoUnregister
 * constructor. create() is the static way to build the factory. The DeviceHelper provider has the
 * same type as the one taken by SumoRegistration_Factory, so both factories can draw on one
 * binding. Each member sets a JaCoCo coverage probe.
 */
package com.miroro.sumo.sumo2_android_sdk;

import com.miroro.sumo.registration_repository.UnregisterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoUnregister_Factory implements Factory<SumoUnregister> {
  private static transient boolean[] $jacocoData;

  private final Provider<UnregisterRepository> unregisterRepositoryProvider;

  private final Provider<DeviceHelper> deviceHelperProvider;

  public SumoUnregister_Factory(Provider<UnregisterRepository> unregisterRepositoryProvider,
      Provider<DeviceHelper> deviceHelperProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.unregisterRepositoryProvider = unregisterRepositoryProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public SumoUnregister get() {
    boolean[] $jacocoInit = $jacocoInit();
    // The repository is looked up before the device helper. No instance is kept, so every call
    // yields a new SumoUnregister.
    SumoUnregister sumoUnregister = newInstance(unregisterRepositoryProvider.get(), deviceHelperProvider.get());
    $jacocoInit[1] = true;
    return sumoUnregister;
  }

  public static SumoUnregister_Factory create(
      Provider<UnregisterRepository> unregisterRepositoryProvider,
      Provider<DeviceHelper> deviceHelperProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoUnregister_Factory factory = new SumoUnregister_Factory(unregisterRepositoryProvider, deviceHelperProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static SumoUnregister newInstance(UnregisterRepository unregisterRepository,
      DeviceHelper deviceHelper) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoUnregister sumoUnregister = new SumoUnregister(unregisterRepository, deviceHelper);
    $jacocoInit[3] = true;
    return sumoUnregister;
  }

  /**
   * Gets the probe array once from JaCoCo's Offline runtime and reuses it on later calls.
   */
  private static boolean[] $jacocoInit() {
    boolean[] $jacocoData = SumoUnregister_Factory.$jacocoData;
    if ($jacocoData == null) {
      $jacocoData = Offline.getProbes(7487488476834379138L, "com/miroro/sumo/sumo2_android_sdk/SumoUnregister_Factory", 5);
      SumoUnregister_Factory.$jacocoData = $jacocoData;
    }
    return $jacocoData;
  }
}
