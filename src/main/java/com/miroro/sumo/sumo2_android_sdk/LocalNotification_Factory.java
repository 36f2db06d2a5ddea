/*
 * Creates LocalNotification instances for Dagger from a SumoNotificationComposer provider and a
 * NotificationManagerCompat provider. create stores the two providers. get resolves both and
 * passes them to newInstance, which calls the LocalNotification constructor directly.
 */
package com.miroro.sumo.sumo2_android_sdk;

import androidx.core.app.NotificationManagerCompat;

import com.miroro.sumo.messaging.composers.SumoNotificationComposer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalNotification_Factory implements Factory<LocalNotification> {
  private final Provider<SumoNotificationComposer> composerProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  public LocalNotification_Factory(Provider<SumoNotificationComposer> composerProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    this.composerProvider = composerProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
  }

  @Override
  public LocalNotification get() {
    // Both providers are queried on every call, composer first, so each get builds a fresh
    // LocalNotification from whatever the providers return.
    return newInstance(composerProvider.get(), notificationManagerCompatProvider.get());
  }

  public static LocalNotification_Factory create(
      Provider<SumoNotificationComposer> composerProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    return new LocalNotification_Factory(composerProvider, notificationManagerCompatProvider);
  }

  /**
   * Builds a LocalNotification without providers when a composer and a manager are already at
   * hand.
   */
  public static LocalNotification newInstance(SumoNotificationComposer composer,
      NotificationManagerCompat notificationManagerCompat) {
    return new LocalNotification(composer, notificationManagerCompat);
  }
}
