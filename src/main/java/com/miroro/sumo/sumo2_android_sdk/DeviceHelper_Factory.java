/*
 * Builds a DeviceHelper for Dagger from three dependencies, each taken from its own provider: a
 * DeviceConfig, a SumoFirebaseMessaging and a SumoMqttMessaging. The static create method stores
 * the providers once. Each get call then asks every provider again, so whether instances are
 * shared depends on how those providers are scoped. newInstance is the path for callers that
 * already hold all three dependencies.
 */
package com.miroro.sumo.sumo2_android_sdk;

import com.miroro.sumo.deviceconfig.DeviceConfig;
import com.miroro.sumo.fcm.SumoFirebaseMessaging;
import com.miroro.sumo.mqtt.SumoMqttMessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHelper_Factory implements Factory<DeviceHelper> {
  private final Provider<DeviceConfig> deviceConfigProvider;

  private final Provider<SumoFirebaseMessaging> firebaseMessagingProvider;

  private final Provider<SumoMqttMessaging> sumoMqttMessagingProvider;

  public DeviceHelper_Factory(Provider<DeviceConfig> deviceConfigProvider,
      Provider<SumoFirebaseMessaging> firebaseMessagingProvider,
      Provider<SumoMqttMessaging> sumoMqttMessagingProvider) {
    this.deviceConfigProvider = deviceConfigProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.sumoMqttMessagingProvider = sumoMqttMessagingProvider;
  }

  @Override
  public DeviceHelper get() {
    // Each call resolves all three providers afresh, in constructor order, and returns a new
    // DeviceHelper.
    return newInstance(deviceConfigProvider.get(), firebaseMessagingProvider.get(), sumoMqttMessagingProvider.get());
  }

  public static DeviceHelper_Factory create(Provider<DeviceConfig> deviceConfigProvider,
      Provider<SumoFirebaseMessaging> firebaseMessagingProvider,
      Provider<SumoMqttMessaging> sumoMqttMessagingProvider) {
    return new DeviceHelper_Factory(deviceConfigProvider, firebaseMessagingProvider, sumoMqttMessagingProvider);
  }

  public static DeviceHelper newInstance(DeviceConfig deviceConfig,
      SumoFirebaseMessaging firebaseMessaging, SumoMqttMessaging sumoMqttMessaging) {
    return new DeviceHelper(deviceConfig, firebaseMessaging, sumoMqttMessaging);
  }
}
