/*
 * Builds a SumoNotificationManager by taking a NotificationManagerCompat, a NotificationManager
 * and an NLService from three providers and passing them, in that order, to its constructor.
 * create() only wraps the providers, so no dependency is touched until get() runs. get() then
 * resolves all three and delegates to newInstance, which is the one place the constructor is
 * called.
 */
package com.miroro.sumo.messaging.badge;

import android.app.NotificationManager;

import androidx.core.app.NotificationManagerCompat;

import com.miroro.sumo.messaging.service.NLService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SumoNotificationManager_Factory implements Factory<SumoNotificationManager> {
  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NLService> nlServiceProvider;

  public SumoNotificationManager_Factory(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NLService> nlServiceProvider) {
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.nlServiceProvider = nlServiceProvider;
  }

  @Override
  public SumoNotificationManager get() {
    // The three providers are asked in argument order on every get() call. Whether that yields
    // fresh or shared objects depends on how each provider was bound, not on this factory, which
    // caches nothing.
    return newInstance(notificationManagerCompatProvider.get(), notificationManagerProvider.get(), nlServiceProvider.get());
  }

  public static SumoNotificationManager_Factory create(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NLService> nlServiceProvider) {
    return new SumoNotificationManager_Factory(notificationManagerCompatProvider, notificationManagerProvider, nlServiceProvider);
  }

  public static SumoNotificationManager newInstance(
      NotificationManagerCompat notificationManagerCompat, NotificationManager notificationManager,
      NLService nlService) {
    return new SumoNotificationManager(notificationManagerCompat, notificationManager, nlService);
  }
}
