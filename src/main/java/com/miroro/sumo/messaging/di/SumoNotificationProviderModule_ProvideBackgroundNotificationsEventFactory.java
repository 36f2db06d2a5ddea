/*
 * Exposes the MutableSharedFlow of SumoNotificationMessage returned by
 * SumoNotificationProviderModule.provideBackgroundNotificationsEvent as a Dagger Factory. Both
 * get() and the static helper call into the held module. They pass the result through
 * Preconditions.checkNotNullFromProvides, which throws a NullPointerException if the module
 * returns null.
 */
package com.miroro.sumo.messaging.di;

import com.miroro.sumo.messaging.models.SumoNotificationMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SumoNotificationProviderModule_ProvideBackgroundNotificationsEventFactory implements Factory<MutableSharedFlow<SumoNotificationMessage>> {
  /**
   * The module whose method is invoked on every get(). It is kept by reference from the
   * constructor, so all calls go to this one instance.
   */
  private final SumoNotificationProviderModule module;

  public SumoNotificationProviderModule_ProvideBackgroundNotificationsEventFactory(
      SumoNotificationProviderModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<SumoNotificationMessage> get() {
    return provideBackgroundNotificationsEvent(module);
  }

  public static SumoNotificationProviderModule_ProvideBackgroundNotificationsEventFactory create(
      SumoNotificationProviderModule module) {
    return new SumoNotificationProviderModule_ProvideBackgroundNotificationsEventFactory(module);
  }

  public static MutableSharedFlow<SumoNotificationMessage> provideBackgroundNotificationsEvent(
      SumoNotificationProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundNotificationsEvent());
  }
}
