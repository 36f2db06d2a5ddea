/*
 * Fills the two injectable fields of an existing SumoAppCompatActivity, its notification event bus
 * and its activity lifecycle observer, rather than constructing the activity. create stores one
 * provider per field. injectMembers pulls a value from each provider and assigns it through the
 * static inject helpers, which write straight into the activity's fields. Injection must happen
 * before code in the activity reads those fields, or the fields stay unset.
 */
package com.miroro.sumo.sumo2_android_sdk;

import com.miroro.sumo.messaging.events.SumoNotificationEventBus;
import com.miroro.sumo.messaging.monitor.SumoActivityLifecycleObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SumoAppCompatActivity_MembersInjector implements MembersInjector<SumoAppCompatActivity> {
  private final Provider<SumoNotificationEventBus> sumoNotificationEventBusProvider;

  private final Provider<SumoActivityLifecycleObserver> sumoActivityLifecycleObserverProvider;

  public SumoAppCompatActivity_MembersInjector(
      Provider<SumoNotificationEventBus> sumoNotificationEventBusProvider,
      Provider<SumoActivityLifecycleObserver> sumoActivityLifecycleObserverProvider) {
    this.sumoNotificationEventBusProvider = sumoNotificationEventBusProvider;
    this.sumoActivityLifecycleObserverProvider = sumoActivityLifecycleObserverProvider;
  }

  public static MembersInjector<SumoAppCompatActivity> create(
      Provider<SumoNotificationEventBus> sumoNotificationEventBusProvider,
      Provider<SumoActivityLifecycleObserver> sumoActivityLifecycleObserverProvider) {
    return new SumoAppCompatActivity_MembersInjector(sumoNotificationEventBusProvider, sumoActivityLifecycleObserverProvider);
  }

  @Override
  public void injectMembers(SumoAppCompatActivity instance) {
    // The event bus is set before the lifecycle observer, and each provider is asked once per
    // injection.
    injectSumoNotificationEventBus(instance, sumoNotificationEventBusProvider.get());
    injectSumoActivityLifecycleObserver(instance, sumoActivityLifecycleObserverProvider.get());
  }

  public static void injectSumoNotificationEventBus(SumoAppCompatActivity instance,
      SumoNotificationEventBus sumoNotificationEventBus) {
    // This is a direct field write, so the field must be visible from this package.
    instance.sumoNotificationEventBus = sumoNotificationEventBus;
  }

  public static void injectSumoActivityLifecycleObserver(SumoAppCompatActivity instance,
      SumoActivityLifecycleObserver sumoActivityLifecycleObserver) {
    instance.sumoActivityLifecycleObserver = sumoActivityLifecycleObserver;
  }
}
