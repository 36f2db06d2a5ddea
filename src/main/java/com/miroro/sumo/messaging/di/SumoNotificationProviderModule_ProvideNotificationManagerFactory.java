/*
 * Yields the platform NotificationManager by forwarding a provider-supplied Context to the
 * module's provideNotificationManager. get() obtains the Context and passes it through the static
 * provideNotificationManager, which enforces a non-null result. create() builds an instance from a
 * module and a Context provider.
 */
package com.miroro.sumo.messaging.di;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoNotificationProviderModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private static transient boolean[] $jacocoData;

  private final SumoNotificationProviderModule module;

  /**
   * Resolved inside get(), so a change in what this provider returns affects later calls.
   */
  private final Provider<Context> contextProvider;

  public SumoNotificationProviderModule_ProvideNotificationManagerFactory(
      SumoNotificationProviderModule module, Provider<Context> contextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.module = module;
    this.contextProvider = contextProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public NotificationManager get() {
    boolean[] $jacocoInit = $jacocoInit();
    // The module runs on every get(), with no memoisation at this level.
    NotificationManager manager = provideNotificationManager(module, contextProvider.get());
    $jacocoInit[1] = true;
    return manager;
  }

  public static SumoNotificationProviderModule_ProvideNotificationManagerFactory create(
      SumoNotificationProviderModule module, Provider<Context> contextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoNotificationProviderModule_ProvideNotificationManagerFactory sumoNotificationProviderModule_ProvideNotificationManagerFactory = new SumoNotificationProviderModule_ProvideNotificationManagerFactory(module, contextProvider);
    $jacocoInit[2] = true;
    return sumoNotificationProviderModule_ProvideNotificationManagerFactory;
  }

  public static NotificationManager provideNotificationManager(
      SumoNotificationProviderModule module, Context context) {
    boolean[] $jacocoInit = $jacocoInit();
    // If the module hands back null, this throws a NullPointerException instead of returning the
    // null.
    NotificationManager manager = Preconditions.checkNotNullFromProvides(module.provideNotificationManager(context));
    $jacocoInit[3] = true;
    return manager;
  }

  private static boolean[] $jacocoInit() {
    boolean[] $jacocoInit = $jacocoData;
    if ($jacocoInit == null) {
      // On the first call, fetches the coverage probe array from JaCoCo under a fixed id and this
      // class's name; later calls read the cached field.
      $jacocoInit = Offline.getProbes(5500860661240997292L, "com/miroro/sumo/messaging/di/SumoNotificationProviderModule_ProvideNotificationManagerFactory", 5);
      $jacocoData = $jacocoInit;
    }
    return $jacocoInit;
  }
}
