/*
 * Supplies SumoActivityLifecycleObserver objects, which need no dependencies, so the factory has
 * no fields besides its coverage probes. create() does not allocate anything. It returns the
 * single factory kept in the nested InstanceHolder, whose static initializer the JVM runs once, on
 * first access to INSTANCE. get() still delegates to newInstance and returns a new observer on
 * every call. Keeping one observer for the whole graph therefore depends on how the component uses
 * this factory.
 */
package com.miroro.sumo.messaging.monitor;

import dagger.internal.Factory;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoActivityLifecycleObserver_Factory implements Factory<SumoActivityLifecycleObserver> {
   private static transient boolean[] $jacocoData;

   public SumoActivityLifecycleObserver_Factory() {
      boolean[] $jacocoInit = $jacocoInit();
      $jacocoInit[0] = true;
   }

   @Override
   public SumoActivityLifecycleObserver get() {
      boolean[] $jacocoInit = $jacocoInit();
      // No caching happens here, so two calls return two distinct observers.
      SumoActivityLifecycleObserver observer = newInstance();
      $jacocoInit[1] = true;
      return observer;
   }

   public static SumoActivityLifecycleObserver_Factory create() {
      boolean[] $jacocoInit = $jacocoInit();
      // Every call returns the same INSTANCE. The holder class is loaded, and the factory
      // constructed, only on the first call.
      SumoActivityLifecycleObserver_Factory factory = SumoActivityLifecycleObserver_Factory.InstanceHolder.INSTANCE;
      $jacocoInit[2] = true;
      return factory;
   }

   public static SumoActivityLifecycleObserver newInstance() {
      boolean[] $jacocoInit = $jacocoInit();
      SumoActivityLifecycleObserver observer = new SumoActivityLifecycleObserver();
      $jacocoInit[3] = true;
      return observer;
   }

   private static boolean[] $jacocoInit() {
      boolean[] $jacocoData = SumoActivityLifecycleObserver_Factory.$jacocoData;
      if ($jacocoData == null) {
         $jacocoData = Offline.getProbes(-4402684902722119458L, "com/miroro/sumo/messaging/monitor/SumoActivityLifecycleObserver_Factory", 5);
         SumoActivityLifecycleObserver_Factory.$jacocoData = $jacocoData;
         return $jacocoData;
      } else {
         return $jacocoData;
      }
   }

   /**
    * Holds the shared factory so it is created lazily: the JVM initializes this class, and so
    * builds INSTANCE, only when create() first reads it.
    */
   private static final class InstanceHolder {
      private static transient boolean[] $jacocoData;

      private static final SumoActivityLifecycleObserver_Factory INSTANCE;

      static {
         // The holder reads its own probe array, separate from the outer class's, because it is a
         // distinct class with its own coverage slots.
         boolean[] $jacocoInit = $jacocoInit();
         INSTANCE = new SumoActivityLifecycleObserver_Factory();
         $jacocoInit[2] = true;
      }

      private InstanceHolder() {
         boolean[] $jacocoInit = $jacocoInit();
         $jacocoInit[0] = true;
      }

      private static boolean[] $jacocoInit() {
         boolean[] $jacocoData = SumoActivityLifecycleObserver_Factory.InstanceHolder.$jacocoData;
         if ($jacocoData == null) {
            // Separate from the outer class's lookup, so the holder's slots are tracked apart from
            // the factory's own.
            $jacocoData = Offline.getProbes(721011687190139967L, "com/miroro/sumo/messaging/monitor/SumoActivityLifecycleObserver_Factory$InstanceHolder", 3);
            SumoActivityLifecycleObserver_Factory.InstanceHolder.$jacocoData = $jacocoData;
            return $jacocoData;
         } else {
            return $jacocoData;
         }
      }
   }
}
