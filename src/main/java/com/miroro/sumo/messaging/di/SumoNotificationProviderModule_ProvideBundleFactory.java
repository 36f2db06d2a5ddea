/*
 * Hands out the Bundle from SumoNotificationProviderModule.provideBundle. It calls the module on
 * every get() and rejects a null result with a NullPointerException through
 * checkNotNullFromProvides.
 */
package com.miroro.sumo.messaging.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SumoNotificationProviderModule_ProvideBundleFactory implements Factory<Bundle> {
  private final SumoNotificationProviderModule module;

  public SumoNotificationProviderModule_ProvideBundleFactory(
      SumoNotificationProviderModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    return provideBundle(module);
  }

  public static SumoNotificationProviderModule_ProvideBundleFactory create(
      SumoNotificationProviderModule module) {
    return new SumoNotificationProviderModule_ProvideBundleFactory(module);
  }

  /**
   * This static form lets callers apply the same null check to any module instance.
   */
  public static Bundle provideBundle(SumoNotificationProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBundle());
  }
}
