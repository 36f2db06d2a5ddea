/*
 * Builds SumoIntentParcel objects: get() pulls a Bundle from the stored provider on each call and
 * hands it to newInstance, which calls the constructor directly, while create wraps a provider in
 * a new factory.
 */
package com.miroro.sumo.messaging.processors;

import android.os.Bundle;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SumoIntentParcel_Factory implements Factory<SumoIntentParcel> {
  private final Provider<Bundle> bundleProvider;

  public SumoIntentParcel_Factory(Provider<Bundle> bundleProvider) {
    this.bundleProvider = bundleProvider;
  }

  @Override
  public SumoIntentParcel get() {
    return newInstance(bundleProvider.get());
  }

  public static SumoIntentParcel_Factory create(Provider<Bundle> bundleProvider) {
    return new SumoIntentParcel_Factory(bundleProvider);
  }

  public static SumoIntentParcel newInstance(Bundle bundle) {
    return new SumoIntentParcel(bundle);
  }
}
