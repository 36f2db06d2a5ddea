/*
 * Builds SumoNotificationPresenter objects by combining a background, a foreground and a
 * content-available presenter, each taken from its own provider. create() captures the three
 * providers in a new factory. get() asks each provider for a presenter in that order and passes
 * them to newInstance, which calls the composite presenter's constructor. Each sub-presenter is
 * obtained only when get() runs, not when the factory is made. All members share a lazily fetched
 * JaCoCo probe array.
 */
package com.miroro.sumo.messaging.presenters;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoNotificationPresenter_Factory implements Factory<SumoNotificationPresenter> {
   private static transient boolean[] $jacocoData;
   /**
    * Each provider is stored unresolved, so none of the three sub-presenters is built until a
    * composite presenter is requested.
    */
   private final Provider<SumoNotificationBackgroundPresenter> sumoNotificationBackgroundPresenterProvider;
   private final Provider<SumoNotificationForegroundPresenter> sumoNotificationForegroundPresenterProvider;
   private final Provider<SumoNotificationContentAvailablePresenter> sumoNotificationContentAvailablePresenterProvider;

   public SumoNotificationPresenter_Factory(
      Provider<SumoNotificationBackgroundPresenter> sumoNotificationBackgroundPresenterProvider,
      Provider<SumoNotificationForegroundPresenter> sumoNotificationForegroundPresenterProvider,
      Provider<SumoNotificationContentAvailablePresenter> sumoNotificationContentAvailablePresenterProvider
   ) {
       // The providers are accepted without null checks, so a missing one surfaces only at the
       // first get().
       boolean[] $jacocoInit = $jacocoInit();
      this.sumoNotificationBackgroundPresenterProvider = sumoNotificationBackgroundPresenterProvider;
      this.sumoNotificationForegroundPresenterProvider = sumoNotificationForegroundPresenterProvider;
      this.sumoNotificationContentAvailablePresenterProvider = sumoNotificationContentAvailablePresenterProvider;
      $jacocoInit[0] = true;
   }

   @Override
   public SumoNotificationPresenter get() {
      boolean[] $jacocoInit = $jacocoInit();
      // The providers are called in background, foreground, content-available order on every call.
      // Whether the sub-presenters are shared between composite presenters depends on how each one
      // is bound.
      SumoNotificationPresenter presenter = newInstance(
         this.sumoNotificationBackgroundPresenterProvider.get(),
         this.sumoNotificationForegroundPresenterProvider.get(),
         this.sumoNotificationContentAvailablePresenterProvider.get()
      );
      $jacocoInit[1] = true;
      return presenter;
   }

   public static SumoNotificationPresenter_Factory create(
      Provider<SumoNotificationBackgroundPresenter> sumoNotificationBackgroundPresenterProvider,
      Provider<SumoNotificationForegroundPresenter> sumoNotificationForegroundPresenterProvider,
      Provider<SumoNotificationContentAvailablePresenter> sumoNotificationContentAvailablePresenterProvider
   ) {
      boolean[] $jacocoInit = $jacocoInit();
      // Each call returns a new factory holding the given providers. No instance is shared, unlike
      // the observer factory.
      SumoNotificationPresenter_Factory factory = new SumoNotificationPresenter_Factory(
         sumoNotificationBackgroundPresenterProvider, sumoNotificationForegroundPresenterProvider, sumoNotificationContentAvailablePresenterProvider
      );
      $jacocoInit[2] = true;
      return factory;
   }

   /**
    * The three parameters have distinct types, so a wrong argument order here would not compile.
    */
   public static SumoNotificationPresenter newInstance(
      SumoNotificationBackgroundPresenter sumoNotificationBackgroundPresenter,
      SumoNotificationForegroundPresenter sumoNotificationForegroundPresenter,
      SumoNotificationContentAvailablePresenter sumoNotificationContentAvailablePresenter
   ) {
      boolean[] $jacocoInit = $jacocoInit();
      SumoNotificationPresenter presenter = new SumoNotificationPresenter(
         sumoNotificationBackgroundPresenter, sumoNotificationForegroundPresenter, sumoNotificationContentAvailablePresenter
      );
      $jacocoInit[3] = true;
      return presenter;
   }

   /**
    * Returns the cached probe array, or fetches it from the JaCoCo offline runtime on the first
    * call and caches it.
    */
   private static boolean[] $jacocoInit() {
      boolean[] $jacocoData = SumoNotificationPresenter_Factory.$jacocoData;
      if ($jacocoData == null) {
         $jacocoData = Offline.getProbes(7684100444047669206L, "com/miroro/sumo/messaging/presenters/SumoNotificationPresenter_Factory", 5);
         SumoNotificationPresenter_Factory.$jacocoData = $jacocoData;
         return $jacocoData;
      } else {
         return $jacocoData;
      }
   }
}
