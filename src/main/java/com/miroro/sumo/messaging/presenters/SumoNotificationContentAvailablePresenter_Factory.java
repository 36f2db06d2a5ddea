/*
 * Creates SumoNotificationContentAvailablePresenter objects from a provider of
 * SumoNotificationEventBus. create() wraps the provider in a new factory. get() asks the provider
 * for a bus on every call and passes it to newInstance, which calls the presenter constructor.
 * Presenters share a bus only if the provider returns the same one each time. All members share a
 * lazily fetched JaCoCo probe array.
 */
package com.miroro.sumo.messaging.presenters;

import com.miroro.sumo.messaging.events.SumoNotificationEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoNotificationContentAvailablePresenter_Factory implements Factory<SumoNotificationContentAvailablePresenter> {
   private static transient boolean[] $jacocoData;
   /**
    * The bus provider is held unresolved, so no bus is built until the first presenter is
    * requested.
    */
   private final Provider<SumoNotificationEventBus> sumoNotificationEventProvider;

   public SumoNotificationContentAvailablePresenter_Factory(Provider<SumoNotificationEventBus> sumoNotificationEventProvider) {
       boolean[] $jacocoInit = $jacocoInit();
      this.sumoNotificationEventProvider = sumoNotificationEventProvider;
      $jacocoInit[0] = true;
   }

   @Override
   public SumoNotificationContentAvailablePresenter get() {
      boolean[] $jacocoInit = $jacocoInit();
      // Each call builds a new presenter around whatever bus the provider returns at that moment.
      SumoNotificationContentAvailablePresenter presenter = newInstance(this.sumoNotificationEventProvider.get());
      $jacocoInit[1] = true;
      return presenter;
   }

   public static SumoNotificationContentAvailablePresenter_Factory create(Provider<SumoNotificationEventBus> sumoNotificationEventProvider) {
      boolean[] $jacocoInit = $jacocoInit();
      SumoNotificationContentAvailablePresenter_Factory factory = new SumoNotificationContentAvailablePresenter_Factory(
         sumoNotificationEventProvider
      );
      $jacocoInit[2] = true;
      return factory;
   }

   /**
    * Accepts a bus the caller already has. Passing a different bus instance from the one other
    * presenters use would separate this presenter from their streams.
    */
   public static SumoNotificationContentAvailablePresenter newInstance(SumoNotificationEventBus sumoNotificationEventBus) {
      boolean[] $jacocoInit = $jacocoInit();
      SumoNotificationContentAvailablePresenter presenter = new SumoNotificationContentAvailablePresenter(sumoNotificationEventBus);
      $jacocoInit[3] = true;
      return presenter;
   }

   /**
    * Returns the cached probe array, or fetches and stores it on the first call.
    */
   private static boolean[] $jacocoInit() {
      boolean[] $jacocoData = SumoNotificationContentAvailablePresenter_Factory.$jacocoData;
      if ($jacocoData == null) {
         $jacocoData = Offline.getProbes(
            2321456964019966279L, "com/miroro/sumo/messaging/presenters/SumoNotificationContentAvailablePresenter_Factory", 5
         );
         SumoNotificationContentAvailablePresenter_Factory.$jacocoData = $jacocoData;
         return $jacocoData;
      } else {
         return $jacocoData;
      }
   }
}
