/*
 * Creates SumoRemoteMessageParser objects for Dagger from providers of Helpers,
 * NotificationManagerCompat and SumoNotificationCategoryUseCase. create() wraps the three
 * providers in a new factory. get() reads each provider once, in field order, and passes the
 * results to newInstance, which calls the parser constructor. Callers that already hold the three
 * values can call newInstance directly. Coverage probes come lazily from the JaCoCo offline
 * runtime and are shared by all members.
 */
package com.miroro.sumo.messaging.parsers;

import androidx.core.app.NotificationManagerCompat;

import com.miroro.sumo.messaging.service.SumoNotificationCategoryUseCase;
import com.miroro.sumo.messaging.util.Helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoRemoteMessageParser_Factory implements Factory<SumoRemoteMessageParser> {
   private static transient boolean[] $jacocoData;
   /**
    * The providers are stored instead of resolved, so a helper, notification manager or category
    * use case is obtained only when a parser is actually requested.
    */
   private final Provider<Helpers> helpersProvider;
   private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;
   private final Provider<SumoNotificationCategoryUseCase> sumoNotificationCategoryUseCaseProvider;

   public SumoRemoteMessageParser_Factory(
      Provider<Helpers> helpersProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<SumoNotificationCategoryUseCase> sumoNotificationCategoryUseCaseProvider
   ) {
       // A null provider is accepted here and fails only at the first get().
       boolean[] $jacocoInit = $jacocoInit();
      this.helpersProvider = helpersProvider;
      this.notificationManagerCompatProvider = notificationManagerCompatProvider;
      this.sumoNotificationCategoryUseCaseProvider = sumoNotificationCategoryUseCaseProvider;
      $jacocoInit[0] = true;
   }

   @Override
   public SumoRemoteMessageParser get() {
      boolean[] $jacocoInit = $jacocoInit();
      // Each provider is called again on every get(). A parser therefore receives whatever
      // instance its binding yields at that moment, which may be a new object or a shared one.
      SumoRemoteMessageParser parser = newInstance(
         this.helpersProvider.get(), this.notificationManagerCompatProvider.get(), this.sumoNotificationCategoryUseCaseProvider.get()
      );
      $jacocoInit[1] = true;
      return parser;
   }

   public static SumoRemoteMessageParser_Factory create(
      Provider<Helpers> helpersProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<SumoNotificationCategoryUseCase> sumoNotificationCategoryUseCaseProvider
   ) {
      boolean[] $jacocoInit = $jacocoInit();
      SumoRemoteMessageParser_Factory factory = new SumoRemoteMessageParser_Factory(
         helpersProvider, notificationManagerCompatProvider, sumoNotificationCategoryUseCaseProvider
      );
      $jacocoInit[2] = true;
      return factory;
   }

   /**
    * The three parameters have different types, so a wrong argument order here or in get() would
    * not compile.
    */
   public static SumoRemoteMessageParser newInstance(
      Helpers helpers, NotificationManagerCompat notificationManagerCompat, SumoNotificationCategoryUseCase sumoNotificationCategoryUseCase
   ) {
      boolean[] $jacocoInit = $jacocoInit();
      SumoRemoteMessageParser parser = new SumoRemoteMessageParser(helpers, notificationManagerCompat, sumoNotificationCategoryUseCase);
      $jacocoInit[3] = true;
      return parser;
   }

   /**
    * The first call fetches the probe array and caches it in the static field. Later calls return
    * the cached array.
    */
   private static boolean[] $jacocoInit() {
      boolean[] $jacocoData = SumoRemoteMessageParser_Factory.$jacocoData;
      if ($jacocoData == null) {
         $jacocoData = Offline.getProbes(-263907153407879299L, "com/miroro/sumo/messaging/parsers/SumoRemoteMessageParser_Factory", 5);
         SumoRemoteMessageParser_Factory.$jacocoData = $jacocoData;
         return $jacocoData;
      } else {
         return $jacocoData;
      }
   }
}
