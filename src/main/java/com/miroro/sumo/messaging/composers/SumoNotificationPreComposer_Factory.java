/*
 * Creates a SumoNotificationPreComposer wired to a SumoNotificationEventBus taken from a provider.
 * The provider is held from construction and resolved only inside get(), which then routes through
 * newInstance so the constructor call lives in one spot.
 */
package com.miroro.sumo.messaging.composers;

import com.miroro.sumo.messaging.events.SumoNotificationEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SumoNotificationPreComposer_Factory implements Factory<SumoNotificationPreComposer> {
  private final Provider<SumoNotificationEventBus> sumoNotificationEventBusProvider;

  public SumoNotificationPreComposer_Factory(
      Provider<SumoNotificationEventBus> sumoNotificationEventBusProvider) {
    this.sumoNotificationEventBusProvider = sumoNotificationEventBusProvider;
  }

  @Override
  public SumoNotificationPreComposer get() {
    return newInstance(sumoNotificationEventBusProvider.get());
  }

  public static SumoNotificationPreComposer_Factory create(
      Provider<SumoNotificationEventBus> sumoNotificationEventBusProvider) {
    return new SumoNotificationPreComposer_Factory(sumoNotificationEventBusProvider);
  }

  public static SumoNotificationPreComposer newInstance(
      SumoNotificationEventBus sumoNotificationEventBus) {
    // Unlike the module factories in this document, this passes the bus to the constructor
    // unchanged.
    return new SumoNotificationPreComposer(sumoNotificationEventBus);
  }
}
