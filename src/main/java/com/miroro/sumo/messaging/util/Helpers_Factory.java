/*
 * Builds a fresh Helpers on every get(), while create returns one shared factory kept in a lazily
 * initialized nested holder class.
 */
package com.miroro.sumo.messaging.util;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class Helpers_Factory implements Factory<Helpers> {
  @Override
  public Helpers get() {
    return newInstance();
  }

  public static Helpers_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Helpers newInstance() {
    return new Helpers();
  }

  private static final class InstanceHolder {
    static final Helpers_Factory INSTANCE = new Helpers_Factory();
  }
}
