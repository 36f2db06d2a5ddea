/*
 * Declares a module with no bindings of its own that brings RegistrationBindModule, through the
 * includes attribute, into any graph that installs it.
 */
package com.miroro.sumo.registration_repository;

import dagger.Module;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

@Module(
    includes = RegistrationBindModule.class
)
public final class HiltWrapper_RegistrationBindModule {
  private static  transient boolean[] $jacocoData;
  public HiltWrapper_RegistrationBindModule() {
    boolean[] probes = $jacocoInit();
    probes[0] = true;
  }

  /**
   * Caches the one-slot probe array, which only the constructor sets.
   */
  private static boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes == null) {
      probes = Offline.getProbes(-5724904904385154447L,
          "com/miroro/sumo/registration_repository/HiltWrapper_RegistrationBindModule", 1);
      $jacocoData = probes;
    }
    return probes;
  }
}
