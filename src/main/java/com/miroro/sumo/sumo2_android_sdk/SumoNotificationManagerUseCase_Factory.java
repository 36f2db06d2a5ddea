/*
 * Builds a SumoNotificationManagerUseCase for Dagger by wrapping the SumoNotificationManager taken
 * from one provider. create keeps the provider and get resolves it on each call. newInstance hands
 * the manager to the use case constructor and also serves callers that already hold a manager.
 */
package com.miroro.sumo.sumo2_android_sdk;

import com.miroro.sumo.messaging.badge.SumoNotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SumoNotificationManagerUseCase_Factory implements Factory<SumoNotificationManagerUseCase> {
  private final Provider<SumoNotificationManager> sumoNotificationManagerProvider;

  public SumoNotificationManagerUseCase_Factory(
      Provider<SumoNotificationManager> sumoNotificationManagerProvider) {
    this.sumoNotificationManagerProvider = sumoNotificationManagerProvider;
  }

  @Override
  public SumoNotificationManagerUseCase get() {
    // Whether use cases share one manager depends on the provider's scope, not on this factory.
    return newInstance(sumoNotificationManagerProvider.get());
  }

  public static SumoNotificationManagerUseCase_Factory create(
      Provider<SumoNotificationManager> sumoNotificationManagerProvider) {
    return new SumoNotificationManagerUseCase_Factory(sumoNotificationManagerProvider);
  }

  public static SumoNotificationManagerUseCase newInstance(
      SumoNotificationManager sumoNotificationManager) {
    return new SumoNotificationManagerUseCase(sumoNotificationManager);
  }
}
