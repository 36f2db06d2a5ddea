/*
 * Builds SumoNotificationBackgroundPresenter objects whose only dependency is a
 * NotificationManagerCompat. create() stores that provider in a new factory. get() resolves the
 * provider again on each call and hands the manager to newInstance, so every get() returns a new
 * presenter. A lazily fetched JaCoCo probe array records which members have run.
 */
package com.miroro.sumo.messaging.presenters;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoNotificationBackgroundPresenter_Factory implements Factory<SumoNotificationBackgroundPresenter> {
   private static transient boolean[] $jacocoData;
   /**
    * The provider itself is kept, so the notification manager is looked up only when a presenter
    * is built.
    */
   private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

   public SumoNotificationBackgroundPresenter_Factory(Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
       boolean[] $jacocoInit = $jacocoInit();
      this.notificationManagerCompatProvider = notificationManagerCompatProvider;
      $jacocoInit[0] = true;
   }

   @Override
   public SumoNotificationBackgroundPresenter get() {
      boolean[] $jacocoInit = $jacocoInit();
      // No presenter is cached. Reusing one presenter across requests depends on how the component
      // scopes this factory.
      SumoNotificationBackgroundPresenter presenter = newInstance(this.notificationManagerCompatProvider.get());
      $jacocoInit[1] = true;
      return presenter;
   }

   public static SumoNotificationBackgroundPresenter_Factory create(Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
      boolean[] $jacocoInit = $jacocoInit();
      SumoNotificationBackgroundPresenter_Factory factory = new SumoNotificationBackgroundPresenter_Factory(notificationManagerCompatProvider);
      $jacocoInit[2] = true;
      return factory;
   }

   /**
    * Lets callers that already hold a NotificationManagerCompat build the presenter without going
    * through a provider.
    */
   public static SumoNotificationBackgroundPresenter newInstance(NotificationManagerCompat notificationManagerCompat) {
      boolean[] $jacocoInit = $jacocoInit();
      SumoNotificationBackgroundPresenter presenter = new SumoNotificationBackgroundPresenter(notificationManagerCompat);
      $jacocoInit[3] = true;
      return presenter;
   }

   /**
    * Fetches the probe array on the first call and caches it in the static field for later calls.
    */
   private static boolean[] $jacocoInit() {
      boolean[] $jacocoData = SumoNotificationBackgroundPresenter_Factory.$jacocoData;
      if ($jacocoData == null) {
         $jacocoData = Offline.getProbes(-8465492874159378387L, "com/miroro/sumo/messaging/presenters/SumoNotificationBackgroundPresenter_Factory", 5);
         SumoNotificationBackgroundPresenter_Factory.$jacocoData = $jacocoData;
         return $jacocoData;
      } else {
         return $jacocoData;
      }
   }
}
