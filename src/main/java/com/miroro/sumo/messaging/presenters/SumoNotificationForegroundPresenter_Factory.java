/*
 * Builds SumoNotificationForegroundPresenter objects around a SumoNotificationEventBus taken from
 * a provider. create() stores the provider in a new factory. get() reads the provider on every
 * call and passes the bus to newInstance, which calls the presenter constructor. Presenters share
 * a bus only if the provider returns the same one each time. All members share a lazily fetched
 * JaCoCo probe array.
 */
package com.miroro.sumo.messaging.presenters;

import com.miroro.sumo.messaging.events.SumoNotificationEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoNotificationForegroundPresenter_Factory implements Factory<SumoNotificationForegroundPresenter> {
   private static transient boolean[] $jacocoData;
   /**
    * The provider is stored instead of a bus, so the bus is resolved only when get() runs.
    */
   private final Provider<SumoNotificationEventBus> sumoNotificationEventProvider;

   public SumoNotificationForegroundPresenter_Factory(Provider<SumoNotificationEventBus> sumoNotificationEventProvider) {
       boolean[] $jacocoInit = $jacocoInit();
      this.sumoNotificationEventProvider = sumoNotificationEventProvider;
      $jacocoInit[0] = true;
   }

   @Override
   public SumoNotificationForegroundPresenter get() {
      boolean[] $jacocoInit = $jacocoInit();
      // No presenter is cached, so repeated calls return distinct presenters.
      SumoNotificationForegroundPresenter presenter = newInstance(this.sumoNotificationEventProvider.get());
      $jacocoInit[1] = true;
      return presenter;
   }

   public static SumoNotificationForegroundPresenter_Factory create(Provider<SumoNotificationEventBus> sumoNotificationEventProvider) {
      boolean[] $jacocoInit = $jacocoInit();
      SumoNotificationForegroundPresenter_Factory factory = new SumoNotificationForegroundPresenter_Factory(sumoNotificationEventProvider);
      $jacocoInit[2] = true;
      return factory;
   }

   /**
    * Usable directly when a bus is already at hand, without needing a provider.
    */
   public static SumoNotificationForegroundPresenter newInstance(SumoNotificationEventBus sumoNotificationEventBus) {
      boolean[] $jacocoInit = $jacocoInit();
      SumoNotificationForegroundPresenter presenter = new SumoNotificationForegroundPresenter(sumoNotificationEventBus);
      $jacocoInit[3] = true;
      return presenter;
   }

   /**
    * The first call fetches the probe array and keeps it in the static field. Every later call
    * returns the stored array.
    */
   private static boolean[] $jacocoInit() {
      boolean[] $jacocoData = SumoNotificationForegroundPresenter_Factory.$jacocoData;
      if ($jacocoData == null) {
         $jacocoData = Offline.getProbes(1558466213392846017L, "com/miroro/sumo/messaging/presenters/SumoNotificationForegroundPresenter_Factory", 5);
         SumoNotificationForegroundPresenter_Factory.$jacocoData = $jacocoData;
         return $jacocoData;
      } else {
         return $jacocoData;
      }
   }
}
