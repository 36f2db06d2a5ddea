/*
 * Supplies SumoNotificationCategoryRepository objects by passing the application Context from an
 * injected provider to the module's provideSumoNotificationCategoryRepository. get() resolves the
 * Context and then calls the static provideSumoNotificationCategoryRepository, which rejects a
 * null return. create() pairs a module with a Context provider.
 */
package com.miroro.sumo.messaging.di;

import android.content.Context;

import com.miroro.sumo.messaging.repo.SumoNotificationCategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoNotificationProviderModule_ProvideSumoNotificationCategoryRepositoryFactory implements Factory<SumoNotificationCategoryRepository> {
  private static transient boolean[] $jacocoData;

  private final SumoNotificationProviderModule module;

  /**
   * The Context used for each repository; it is read at call time, not captured when the factory
   * is built.
   */
  private final Provider<Context> appContextProvider;

  public SumoNotificationProviderModule_ProvideSumoNotificationCategoryRepositoryFactory(
      SumoNotificationProviderModule module, Provider<Context> appContextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.module = module;
    this.appContextProvider = appContextProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public SumoNotificationCategoryRepository get() {
    boolean[] $jacocoInit = $jacocoInit();
    // Every get() fetches a Context and asks the module for a repository, and this factory does
    // not cache the result.
    SumoNotificationCategoryRepository repository = provideSumoNotificationCategoryRepository(module, appContextProvider.get());
    $jacocoInit[1] = true;
    return repository;
  }

  public static SumoNotificationProviderModule_ProvideSumoNotificationCategoryRepositoryFactory create(
      SumoNotificationProviderModule module, Provider<Context> appContextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    // Always builds a new factory; the arguments are stored as they are, with no null check at
    // this point.
    SumoNotificationProviderModule_ProvideSumoNotificationCategoryRepositoryFactory sumoNotificationProviderModule_ProvideSumoNotificationCategoryRepositoryFactory = new SumoNotificationProviderModule_ProvideSumoNotificationCategoryRepositoryFactory(module, appContextProvider);
    $jacocoInit[2] = true;
    return sumoNotificationProviderModule_ProvideSumoNotificationCategoryRepositoryFactory;
  }

  public static SumoNotificationCategoryRepository provideSumoNotificationCategoryRepository(
      SumoNotificationProviderModule module, Context appContext) {
    boolean[] $jacocoInit = $jacocoInit();
    // A null module result stops here with a NullPointerException, so callers can rely on a
    // non-null repository.
    SumoNotificationCategoryRepository repository = Preconditions.checkNotNullFromProvides(module.provideSumoNotificationCategoryRepository(appContext));
    $jacocoInit[3] = true;
    return repository;
  }

  private static boolean[] $jacocoInit() {
    boolean[] $jacocoInit = $jacocoData;
    if ($jacocoInit == null) {
      // Probe array lookup keyed by this class's fixed id and name; it runs only while the static
      // field is still null.
      $jacocoInit = Offline.getProbes(-8990933754073201079L, "com/miroro/sumo/messaging/di/SumoNotificationProviderModule_ProvideSumoNotificationCategoryRepositoryFactory", 5);
      $jacocoData = $jacocoInit;
    }
    return $jacocoInit;
  }
}
