/*
 * Supplies MessageReceivedLogger objects to Dagger, built from a Firebase messaging handle and an
 * MQTT messaging handle. The factory holds one provider per dependency. get reads both, Firebase
 * first, and passes them through newInstance into the MessageReceivedLogger constructor.
 */
package com.miroro.sumo.sumo2_android_sdk;

import com.miroro.sumo.fcm.SumoFirebaseMessaging;
import com.miroro.sumo.mqtt.SumoMqttMessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageReceivedLogger_Factory implements Factory<MessageReceivedLogger> {
  private final Provider<SumoFirebaseMessaging> firebaseMessagingProvider;

  private final Provider<SumoMqttMessaging> sumoMqttMessagingProvider;

  public MessageReceivedLogger_Factory(Provider<SumoFirebaseMessaging> firebaseMessagingProvider,
      Provider<SumoMqttMessaging> sumoMqttMessagingProvider) {
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.sumoMqttMessagingProvider = sumoMqttMessagingProvider;
  }

  @Override
  public MessageReceivedLogger get() {
    // Nothing is cached here: each call fetches from both providers and constructs a new logger.
    return newInstance(firebaseMessagingProvider.get(), sumoMqttMessagingProvider.get());
  }

  public static MessageReceivedLogger_Factory create(
      Provider<SumoFirebaseMessaging> firebaseMessagingProvider,
      Provider<SumoMqttMessaging> sumoMqttMessagingProvider) {
    return new MessageReceivedLogger_Factory(firebaseMessagingProvider, sumoMqttMessagingProvider);
  }

  /**
   * Builds a logger directly for callers that already hold both messaging objects.
   */
  public static MessageReceivedLogger newInstance(SumoFirebaseMessaging firebaseMessaging,
      SumoMqttMessaging sumoMqttMessaging) {
    return new MessageReceivedLogger(firebaseMessaging, sumoMqttMessaging);
  }
}
