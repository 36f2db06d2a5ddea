/*
 * Supplies the structured logging Configuration by calling
 * SumoProviderModule.provideSLAConfiguration. That method takes no arguments, so the factory holds
 * only the module. get() hands off to the static provideSLAConfiguration, which rejects a null
 * result, and create() builds a factory for a given module. Every member records a JaCoCo coverage
 * probe in an array shared by the class.
 */
package com.miroro.sumo.sumo2_android_sdk;

import com.miroro.sumo.logging.structured_logging_assistant.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoProviderModule_ProvideSLAConfigurationFactory implements Factory<Configuration> {
  private static transient boolean[] $jacocoData;

  private final SumoProviderModule module;

  public SumoProviderModule_ProvideSLAConfigurationFactory(SumoProviderModule module) {
    boolean[] $jacocoInit = $jacocoInit();
    this.module = module;
    $jacocoInit[0] = true;
  }

  @Override
  public Configuration get() {
    boolean[] $jacocoInit = $jacocoInit();
    // Nothing is cached, so each get() asks the module again and any sharing of one Configuration
    // is up to the module.
    Configuration configuration = provideSLAConfiguration(module);
    $jacocoInit[1] = true;
    return configuration;
  }

  public static SumoProviderModule_ProvideSLAConfigurationFactory create(SumoProviderModule module) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoProviderModule_ProvideSLAConfigurationFactory factory = new SumoProviderModule_ProvideSLAConfigurationFactory(module);
    $jacocoInit[2] = true;
    return factory;
  }

  public static Configuration provideSLAConfiguration(SumoProviderModule instance) {
    boolean[] $jacocoInit = $jacocoInit();
    // A null from the module raises an exception here and never reaches the caller.
    Configuration configuration = Preconditions.checkNotNullFromProvides(instance.provideSLAConfiguration());
    $jacocoInit[3] = true;
    return configuration;
  }

  /**
   * The probe array is fetched once and then read from the static field, as in the sibling
   * factories.
   */
  private static boolean[] $jacocoInit() {
    boolean[] $jacocoData = SumoProviderModule_ProvideSLAConfigurationFactory.$jacocoData;
    if ($jacocoData == null) {
      $jacocoData = Offline.getProbes(499162584043944239L, "com/miroro/sumo/sumo2_android_sdk/SumoProviderModule_ProvideSLAConfigurationFactory", 5);
      SumoProviderModule_ProvideSLAConfigurationFactory.$jacocoData = $jacocoData;
    }
    return $jacocoData;
  }
}
