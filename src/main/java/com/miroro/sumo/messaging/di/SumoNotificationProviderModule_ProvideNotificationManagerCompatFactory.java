/*
 * Produces NotificationManagerCompat objects by calling the module's
 * provideNotificationManagerCompat with a Context supplied by an injected provider. The factory
 * holds a module and a provider, and get() combines them on each call. Both the instance path and
 * the static path end in the same null check.
 */
package com.miroro.sumo.messaging.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoNotificationProviderModule_ProvideNotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  private static transient boolean[] $jacocoData;

  private final SumoNotificationProviderModule module;

  /**
   * The Context comes from this provider on demand, so its lifetime and scope are those of the
   * provider, not of this factory.
   */
  private final Provider<Context> contextProvider;

  public SumoNotificationProviderModule_ProvideNotificationManagerCompatFactory(
      SumoNotificationProviderModule module, Provider<Context> contextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.module = module;
    this.contextProvider = contextProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public NotificationManagerCompat get() {
    boolean[] $jacocoInit = $jacocoInit();
    // No result is stored, so repeated get() calls each invoke provideNotificationManagerCompat
    // with a freshly fetched Context.
    NotificationManagerCompat compat = provideNotificationManagerCompat(module, contextProvider.get());
    $jacocoInit[1] = true;
    return compat;
  }

  public static SumoNotificationProviderModule_ProvideNotificationManagerCompatFactory create(
      SumoNotificationProviderModule module, Provider<Context> contextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoNotificationProviderModule_ProvideNotificationManagerCompatFactory sumoNotificationProviderModule_ProvideNotificationManagerCompatFactory = new SumoNotificationProviderModule_ProvideNotificationManagerCompatFactory(module, contextProvider);
    $jacocoInit[2] = true;
    return sumoNotificationProviderModule_ProvideNotificationManagerCompatFactory;
  }

  public static NotificationManagerCompat provideNotificationManagerCompat(
      SumoNotificationProviderModule module, Context context) {
    boolean[] $jacocoInit = $jacocoInit();
    // Turns a null return from the module's method into an immediate NullPointerException.
    NotificationManagerCompat compat = Preconditions.checkNotNullFromProvides(module.provideNotificationManagerCompat(context));
    $jacocoInit[3] = true;
    return compat;
  }

  /**
   * Returns the shared probe array, creating it on the first call; every method starts by calling
   * this so that it can mark its probe.
   */
  private static boolean[] $jacocoInit() {
    boolean[] $jacocoInit = $jacocoData;
    if ($jacocoInit == null) {
      $jacocoInit = Offline.getProbes(-4220255984752500536L, "com/miroro/sumo/messaging/di/SumoNotificationProviderModule_ProvideNotificationManagerCompatFactory", 5);
      $jacocoData = $jacocoInit;
    }
    return $jacocoInit;
  }
}
