/*
 * Builds NLService objects for dependency injection by passing a Context from an injected provider
 * to the module's provideNLService. get() resolves the Context and then calls the static
 * provideNLService, which refuses a null result. create() is the static way to pair a module with
 * its Context provider.
 */
package com.miroro.sumo.messaging.di;

import android.content.Context;

import com.miroro.sumo.messaging.service.NLService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoNotificationProviderModule_ProvideNLServiceFactory implements Factory<NLService> {
  /**
   * Coverage probe flags shared by every instance of this class; they are created lazily by
   * $jacocoInit() and set to true as each path runs.
   */
  private static transient boolean[] $jacocoData;

  private final SumoNotificationProviderModule module;

  private final Provider<Context> contextProvider;

  public SumoNotificationProviderModule_ProvideNLServiceFactory(
      SumoNotificationProviderModule module, Provider<Context> contextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.module = module;
    this.contextProvider = contextProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public NLService get() {
    boolean[] $jacocoInit = $jacocoInit();
    // A Context is taken from contextProvider on every call, and no NLService is cached here, so
    // each get() reaches the module again.
    NLService service = provideNLService(module, contextProvider.get());
    $jacocoInit[1] = true;
    return service;
  }

  public static SumoNotificationProviderModule_ProvideNLServiceFactory create(
      SumoNotificationProviderModule module, Provider<Context> contextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoNotificationProviderModule_ProvideNLServiceFactory sumoNotificationProviderModule_ProvideNLServiceFactory = new SumoNotificationProviderModule_ProvideNLServiceFactory(module, contextProvider);
    $jacocoInit[2] = true;
    return sumoNotificationProviderModule_ProvideNLServiceFactory;
  }

  public static NLService provideNLService(SumoNotificationProviderModule module,
      Context context) {
    boolean[] $jacocoInit = $jacocoInit();
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null NLService.
    NLService service = Preconditions.checkNotNullFromProvides(module.provideNLService(context));
    $jacocoInit[3] = true;
    return service;
  }

  private static boolean[] $jacocoInit() {
    boolean[] $jacocoInit = $jacocoData;
    if ($jacocoInit == null) {
      // On first use, asks the JaCoCo runtime for this class's probe array, identified by a fixed
      // id, the class name and a size of 5.
      $jacocoInit = Offline.getProbes(-877145429938497711L, "com/miroro/sumo/messaging/di/SumoNotificationProviderModule_ProvideNLServiceFactory", 5);
      $jacocoData = $jacocoInit;
    }
    return $jacocoInit;
  }
}
