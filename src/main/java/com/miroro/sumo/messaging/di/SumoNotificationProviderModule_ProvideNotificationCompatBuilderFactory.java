/*
 * Supplies NotificationCompat.Builder objects by handing the application Context from an injected
 * provider to the module's provideNotificationCompatBuilder. get() reads the Context and delegates
 * to the static provideNotificationCompatBuilder, which throws if the module yields null. The
 * static create() and provideNotificationCompatBuilder methods let callers either wrap a module
 * and provider once or call the module directly with a Context they already hold.
 */
package com.miroro.sumo.messaging.di;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoNotificationProviderModule_ProvideNotificationCompatBuilderFactory implements Factory<NotificationCompat.Builder> {
  private static transient boolean[] $jacocoData;

  private final SumoNotificationProviderModule module;

  /**
   * Source of the Context passed to the module; it is queried lazily inside get(), not when the
   * factory is constructed.
   */
  private final Provider<Context> appContextProvider;

  public SumoNotificationProviderModule_ProvideNotificationCompatBuilderFactory(
      SumoNotificationProviderModule module, Provider<Context> appContextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.module = module;
    this.appContextProvider = appContextProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public NotificationCompat.Builder get() {
    boolean[] $jacocoInit = $jacocoInit();
    // Each call asks the provider for a Context and the module for a builder; whether the same
    // builder comes back each time depends entirely on the module.
    NotificationCompat.Builder builder = provideNotificationCompatBuilder(module, appContextProvider.get());
    $jacocoInit[1] = true;
    return builder;
  }

  public static SumoNotificationProviderModule_ProvideNotificationCompatBuilderFactory create(
      SumoNotificationProviderModule module, Provider<Context> appContextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoNotificationProviderModule_ProvideNotificationCompatBuilderFactory sumoNotificationProviderModule_ProvideNotificationCompatBuilderFactory = new SumoNotificationProviderModule_ProvideNotificationCompatBuilderFactory(module, appContextProvider);
    $jacocoInit[2] = true;
    return sumoNotificationProviderModule_ProvideNotificationCompatBuilderFactory;
  }

  public static NotificationCompat.Builder provideNotificationCompatBuilder(
      SumoNotificationProviderModule module, Context appContext) {
    boolean[] $jacocoInit = $jacocoInit();
    // A null builder from the module fails here with a NullPointerException instead of reaching
    // the caller.
    NotificationCompat.Builder builder = Preconditions.checkNotNullFromProvides(module.provideNotificationCompatBuilder(appContext));
    $jacocoInit[3] = true;
    return builder;
  }

  private static boolean[] $jacocoInit() {
    boolean[] $jacocoInit = $jacocoData;
    if ($jacocoInit == null) {
      // The probe array is looked up only while $jacocoData is still null; after that, the cached
      // array is reused.
      $jacocoInit = Offline.getProbes(6061520510699300198L, "com/miroro/sumo/messaging/di/SumoNotificationProviderModule_ProvideNotificationCompatBuilderFactory", 5);
      $jacocoData = $jacocoInit;
    }
    return $jacocoInit;
  }
}
