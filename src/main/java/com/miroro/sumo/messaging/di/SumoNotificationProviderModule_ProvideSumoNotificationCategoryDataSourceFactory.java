/*
 * Provides SumoNotificationCategoryDataSource objects by calling the module's
 * provideSumoNotificationCategoryDataSource with the application Context from an injected
 * provider. The factory stores the module and the provider at construction and combines them only
 * when get() is called. The static provideSumoNotificationCategoryDataSource lets code call the
 * module directly with a Context and still gets the same non-null check.
 */
package com.miroro.sumo.messaging.di;

import android.content.Context;

import com.miroro.sumo.messaging.data.SumoNotificationCategoryDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoNotificationProviderModule_ProvideSumoNotificationCategoryDataSourceFactory implements Factory<SumoNotificationCategoryDataSource> {
  private static transient boolean[] $jacocoData;

  private final SumoNotificationProviderModule module;

  /**
   * Consulted only inside get(); construction does not touch it, so a provider that is not ready
   * yet causes no failure until the first get().
   */
  private final Provider<Context> appContextProvider;

  public SumoNotificationProviderModule_ProvideSumoNotificationCategoryDataSourceFactory(
      SumoNotificationProviderModule module, Provider<Context> appContextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.module = module;
    this.appContextProvider = appContextProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public SumoNotificationCategoryDataSource get() {
    boolean[] $jacocoInit = $jacocoInit();
    // A new module call happens on each get(); any sharing of data source instances has to come
    // from the module or from a wrapper around this factory.
    SumoNotificationCategoryDataSource source = provideSumoNotificationCategoryDataSource(module, appContextProvider.get());
    $jacocoInit[1] = true;
    return source;
  }

  public static SumoNotificationProviderModule_ProvideSumoNotificationCategoryDataSourceFactory create(
      SumoNotificationProviderModule module, Provider<Context> appContextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    // Convenience constructor call that returns a new factory each time; two create() calls with
    // the same arguments give distinct factory objects.
    SumoNotificationProviderModule_ProvideSumoNotificationCategoryDataSourceFactory sumoNotificationProviderModule_ProvideSumoNotificationCategoryDataSourceFactory = new SumoNotificationProviderModule_ProvideSumoNotificationCategoryDataSourceFactory(module, appContextProvider);
    $jacocoInit[2] = true;
    return sumoNotificationProviderModule_ProvideSumoNotificationCategoryDataSourceFactory;
  }

  public static SumoNotificationCategoryDataSource provideSumoNotificationCategoryDataSource(
      SumoNotificationProviderModule module, Context appContext) {
    boolean[] $jacocoInit = $jacocoInit();
    // A null from the module becomes a NullPointerException here, so a data source returned from
    // this method is never null.
    SumoNotificationCategoryDataSource source = Preconditions.checkNotNullFromProvides(module.provideSumoNotificationCategoryDataSource(appContext));
    $jacocoInit[3] = true;
    return source;
  }

  private static boolean[] $jacocoInit() {
    boolean[] $jacocoInit = $jacocoData;
    if ($jacocoInit == null) {
      // Requests this class's probe array from the JaCoCo runtime once, using a fixed id, the
      // class name and 5 slots.
      $jacocoInit = Offline.getProbes(-3322265419457157226L, "com/miroro/sumo/messaging/di/SumoNotificationProviderModule_ProvideSumoNotificationCategoryDataSourceFactory", 5);
      $jacocoData = $jacocoInit;
    }
    return $jacocoInit;
  }
}
