/*
 * Provides the MutableSharedFlow of SumoNotificationMessage built by
 * SumoNotificationProviderModule.provideMutableSharedFlow. get() forwards to the static helper
 * with the stored module. The helper fails with a NullPointerException via
 * checkNotNullFromProvides if the module yields null.
 */
package com.miroro.sumo.messaging.di;

import com.miroro.sumo.messaging.models.SumoNotificationMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SumoNotificationProviderModule_ProvideMutableSharedFlowFactory implements Factory<MutableSharedFlow<SumoNotificationMessage>> {
  /**
   * Set once in the constructor and never replaced, so every get() targets this one module.
   */
  private final SumoNotificationProviderModule module;

  public SumoNotificationProviderModule_ProvideMutableSharedFlowFactory(
      SumoNotificationProviderModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<SumoNotificationMessage> get() {
    return provideMutableSharedFlow(module);
  }

  public static SumoNotificationProviderModule_ProvideMutableSharedFlowFactory create(
      SumoNotificationProviderModule module) {
    return new SumoNotificationProviderModule_ProvideMutableSharedFlowFactory(module);
  }

  public static MutableSharedFlow<SumoNotificationMessage> provideMutableSharedFlow(
      SumoNotificationProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMutableSharedFlow());
  }
}
