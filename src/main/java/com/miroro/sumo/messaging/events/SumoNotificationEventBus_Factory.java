/*
 * Builds SumoNotificationEventBus objects for Dagger from three providers of
 * MutableSharedFlow<SumoNotificationMessage>, one each for background, foreground and
 * content-available notifications. create() captures the three providers in a new factory. Each
 * later get() asks every provider for a flow and passes the three to newInstance, which calls the
 * bus constructor. Whether the flows are shared or fresh on each call depends on how the providers
 * are bound, not on this class. All members share one JaCoCo coverage probe array, fetched lazily
 * through $jacocoInit, and each member marks its own slot when it runs.
 */
package com.miroro.sumo.messaging.events;

import com.miroro.sumo.messaging.models.SumoNotificationMessage;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoNotificationEventBus_Factory implements Factory<SumoNotificationEventBus> {
   /**
    * Starts null. The first $jacocoInit call fills it, and every member then reuses it.
    */
   private static transient boolean[] $jacocoData;
   /**
    * The providers are kept instead of their values, so every get() asks them again and nothing is
    * resolved when the factory is built.
    */
   private final Provider<MutableSharedFlow<SumoNotificationMessage>> backgroundNotificationsEventBusProvider;
   private final Provider<MutableSharedFlow<SumoNotificationMessage>> foregroundNotificationsEventBusProvider;
   private final Provider<MutableSharedFlow<SumoNotificationMessage>> contentAvailableNotificationsEventBusProvider;

   public SumoNotificationEventBus_Factory(
      Provider<MutableSharedFlow<SumoNotificationMessage>> backgroundNotificationsEventBusProvider,
      Provider<MutableSharedFlow<SumoNotificationMessage>> foregroundNotificationsEventBusProvider,
      Provider<MutableSharedFlow<SumoNotificationMessage>> contentAvailableNotificationsEventBusProvider
   ) {
       // The providers are stored without null checks, so a null provider fails only when get()
       // first calls it.
       boolean[] $jacocoInit = $jacocoInit();
      this.backgroundNotificationsEventBusProvider = backgroundNotificationsEventBusProvider;
      this.foregroundNotificationsEventBusProvider = foregroundNotificationsEventBusProvider;
      this.contentAvailableNotificationsEventBusProvider = contentAvailableNotificationsEventBusProvider;
      $jacocoInit[0] = true;
   }

   @Override
   public SumoNotificationEventBus get() {
      boolean[] $jacocoInit = $jacocoInit();
      // All three flows have the same type, so the compiler cannot catch swapped arguments. The
      // order here must stay background, foreground, content-available to match newInstance and
      // the bus constructor, or messages would reach the wrong stream.
      SumoNotificationEventBus bus = newInstance(
         this.backgroundNotificationsEventBusProvider.get(),
         this.foregroundNotificationsEventBusProvider.get(),
         this.contentAvailableNotificationsEventBusProvider.get()
      );
      $jacocoInit[1] = true;
      return bus;
   }

   /**
    * Returns a new factory on every call rather than a shared one, because each instance holds its
    * own set of providers.
    */
   public static SumoNotificationEventBus_Factory create(
      Provider<MutableSharedFlow<SumoNotificationMessage>> backgroundNotificationsEventBusProvider,
      Provider<MutableSharedFlow<SumoNotificationMessage>> foregroundNotificationsEventBusProvider,
      Provider<MutableSharedFlow<SumoNotificationMessage>> contentAvailableNotificationsEventBusProvider
   ) {
      boolean[] $jacocoInit = $jacocoInit();
      SumoNotificationEventBus_Factory factory = new SumoNotificationEventBus_Factory(
         backgroundNotificationsEventBusProvider,
         foregroundNotificationsEventBusProvider,
         contentAvailableNotificationsEventBusProvider
      );
      $jacocoInit[2] = true;
      return factory;
   }

   /**
    * Calls the constructor directly with flows the caller already has. get() relies on this
    * method, so any change to the bus constructor's parameters must be mirrored here.
    */
   public static SumoNotificationEventBus newInstance(
      MutableSharedFlow<SumoNotificationMessage> backgroundNotificationsEventBus,
      MutableSharedFlow<SumoNotificationMessage> foregroundNotificationsEventBus,
      MutableSharedFlow<SumoNotificationMessage> contentAvailableNotificationsEventBus
   ) {
      boolean[] $jacocoInit = $jacocoInit();
      SumoNotificationEventBus bus = new SumoNotificationEventBus(
         backgroundNotificationsEventBus,
         foregroundNotificationsEventBus,
         contentAvailableNotificationsEventBus
      );
      $jacocoInit[3] = true;
      return bus;
   }

   /**
    * Returns the cached probe array, or fetches it from the JaCoCo offline runtime on the first
    * call and stores it in the static field for later calls.
    */
   private static boolean[] $jacocoInit() {
      boolean[] $jacocoData = SumoNotificationEventBus_Factory.$jacocoData;
      if ($jacocoData == null) {
         $jacocoData = Offline.getProbes(-8913671950203920194L, "com/miroro/sumo/messaging/events/SumoNotificationEventBus_Factory", 5);
         SumoNotificationEventBus_Factory.$jacocoData = $jacocoData;
         return $jacocoData;
      } else {
         return $jacocoData;
      }
   }
}
