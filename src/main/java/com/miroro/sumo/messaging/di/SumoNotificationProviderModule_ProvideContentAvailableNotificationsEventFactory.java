/*
 * Wraps SumoNotificationProviderModule.provideContentAvailableNotificationsEvent as a Factory of
 * MutableSharedFlow of SumoNotificationMessage. Each get() asks the module again and runs the
 * result through Preconditions.checkNotNullFromProvides. A null from the module therefore surfaces
 * as a NullPointerException when the value is provided, not later in a collector.
 */
package com.miroro.sumo.messaging.di;

import com.miroro.sumo.messaging.models.SumoNotificationMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SumoNotificationProviderModule_ProvideContentAvailableNotificationsEventFactory implements Factory<MutableSharedFlow<SumoNotificationMessage>> {
  private final SumoNotificationProviderModule module;

  public SumoNotificationProviderModule_ProvideContentAvailableNotificationsEventFactory(
      SumoNotificationProviderModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<SumoNotificationMessage> get() {
    return provideContentAvailableNotificationsEvent(module);
  }

  public static SumoNotificationProviderModule_ProvideContentAvailableNotificationsEventFactory create(
      SumoNotificationProviderModule module) {
    return new SumoNotificationProviderModule_ProvideContentAvailableNotificationsEventFactory(module);
  }

  public static MutableSharedFlow<SumoNotificationMessage> provideContentAvailableNotificationsEvent(
      SumoNotificationProviderModule instance) {
    // Only provideContentAvailableNotificationsEvent is called here, even though other factories
    // in this package produce the same flow type.
    return Preconditions.checkNotNullFromProvides(instance.provideContentAvailableNotificationsEvent());
  }
}
