/*
 * Creates SumoIntentParcel objects from an Android Bundle by passing the Bundle from an injected
 * provider to the module's provideSumoIntentParcel. get() pulls the Bundle and delegates to the
 * static provideSumoIntentParcel, whose null check guarantees a non-null parcel or an exception.
 * create() wraps a module and a Bundle provider.
 */
package com.miroro.sumo.messaging.di;

import android.os.Bundle;

import com.miroro.sumo.messaging.processors.SumoIntentParcel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoNotificationProviderModule_ProvideSumoIntentParcelFactory implements Factory<SumoIntentParcel> {
  private static transient boolean[] $jacocoData;

  private final SumoNotificationProviderModule module;

  /**
   * Unlike the Context-based factories beside it, this one takes its input Bundle from this
   * provider.
   */
  private final Provider<Bundle> bundleProvider;

  public SumoNotificationProviderModule_ProvideSumoIntentParcelFactory(
      SumoNotificationProviderModule module, Provider<Bundle> bundleProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.module = module;
    this.bundleProvider = bundleProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public SumoIntentParcel get() {
    boolean[] $jacocoInit = $jacocoInit();
    // The Bundle is fetched on each call, so every parcel is built from whatever Bundle the
    // provider currently supplies.
    SumoIntentParcel parcel = provideSumoIntentParcel(module, bundleProvider.get());
    $jacocoInit[1] = true;
    return parcel;
  }

  public static SumoNotificationProviderModule_ProvideSumoIntentParcelFactory create(
      SumoNotificationProviderModule module, Provider<Bundle> bundleProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoNotificationProviderModule_ProvideSumoIntentParcelFactory sumoNotificationProviderModule_ProvideSumoIntentParcelFactory = new SumoNotificationProviderModule_ProvideSumoIntentParcelFactory(module, bundleProvider);
    $jacocoInit[2] = true;
    return sumoNotificationProviderModule_ProvideSumoIntentParcelFactory;
  }

  public static SumoIntentParcel provideSumoIntentParcel(SumoNotificationProviderModule module,
      Bundle bundle) {
    boolean[] $jacocoInit = $jacocoInit();
    // checkNotNullFromProvides raises a NullPointerException when provideSumoIntentParcel returns
    // null.
    SumoIntentParcel parcel = Preconditions.checkNotNullFromProvides(module.provideSumoIntentParcel(bundle));
    $jacocoInit[3] = true;
    return parcel;
  }

  private static boolean[] $jacocoInit() {
    boolean[] $jacocoInit = $jacocoData;
    // Lazy, one-time lookup of the probe array, which is then kept in $jacocoData for later calls.
    if ($jacocoInit == null) {
      $jacocoInit = Offline.getProbes(3046302043044195093L, "com/miroro/sumo/messaging/di/SumoNotificationProviderModule_ProvideSumoIntentParcelFactory", 5);
      $jacocoData = $jacocoInit;
    }
    return $jacocoInit;
  }
}
