/*
 * Supplies the flow returned by SumoNotificationProviderModule.provideForegroundNotificationsEvent
 * to Dagger. The factory keeps the module and calls that method on every get() and through the
 * static helper. checkNotNullFromProvides turns a null return into a NullPointerException.
 */
package com.miroro.sumo.messaging.di;

import com.miroro.sumo.messaging.models.SumoNotificationMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SumoNotificationProviderModule_ProvideForegroundNotificationsEventFactory implements Factory<MutableSharedFlow<SumoNotificationMessage>> {
  private final SumoNotificationProviderModule module;

  public SumoNotificationProviderModule_ProvideForegroundNotificationsEventFactory(
      SumoNotificationProviderModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<SumoNotificationMessage> get() {
    return provideForegroundNotificationsEvent(module);
  }

  public static SumoNotificationProviderModule_ProvideForegroundNotificationsEventFactory create(
      SumoNotificationProviderModule module) {
    return new SumoNotificationProviderModule_ProvideForegroundNotificationsEventFactory(module);
  }

  /**
   * Whether successive calls share one flow is decided by the module method, not by this factory,
   * which caches nothing.
   */
  public static MutableSharedFlow<SumoNotificationMessage> provideForegroundNotificationsEvent(
      SumoNotificationProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideForegroundNotificationsEvent());
  }
}
