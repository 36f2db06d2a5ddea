/*
 * Assembles a SumoNotificationComposer from an IntentBuilder and a NotificationCompat.Builder,
 * each fetched from its own provider when get() is called. create() stores the providers without
 * resolving them. newInstance() is the single place the constructor is invoked, so get() and
 * direct callers build the composer the same way.
 */
package com.miroro.sumo.messaging.composers;

import androidx.core.app.NotificationCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SumoNotificationComposer_Factory implements Factory<SumoNotificationComposer> {
  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<NotificationCompat.Builder> notificationCompatBuilderProvider;

  public SumoNotificationComposer_Factory(Provider<IntentBuilder> intentBuilderProvider,
      Provider<NotificationCompat.Builder> notificationCompatBuilderProvider) {
    this.intentBuilderProvider = intentBuilderProvider;
    this.notificationCompatBuilderProvider = notificationCompatBuilderProvider;
  }

  @Override
  public SumoNotificationComposer get() {
    // Both providers are resolved on each get(), so the composer receives whatever builder
    // instance the binding hands out at that moment.
    return newInstance(intentBuilderProvider.get(), notificationCompatBuilderProvider.get());
  }

  public static SumoNotificationComposer_Factory create(
      Provider<IntentBuilder> intentBuilderProvider,
      Provider<NotificationCompat.Builder> notificationCompatBuilderProvider) {
    return new SumoNotificationComposer_Factory(intentBuilderProvider, notificationCompatBuilderProvider);
  }

  public static SumoNotificationComposer newInstance(IntentBuilder intentBuilder,
      NotificationCompat.Builder notificationCompatBuilder) {
    return new SumoNotificationComposer(intentBuilder, notificationCompatBuilder);
  }
}
