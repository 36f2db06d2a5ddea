/*
 * Supplies IntentBuilder instances by resolving a Context from its provider at get() time and
 * handing it to the IntentBuilder constructor through newInstance.
 */
package com.miroro.sumo.messaging.composers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentBuilder_Factory implements Factory<IntentBuilder> {
  private final Provider<Context> contextProvider;

  public IntentBuilder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IntentBuilder get() {
    return newInstance(contextProvider.get());
  }

  public static IntentBuilder_Factory create(Provider<Context> contextProvider) {
    return new IntentBuilder_Factory(contextProvider);
  }

  /**
   * This static entry skips the provider, so a caller that already holds a Context can build
   * directly.
   */
  public static IntentBuilder newInstance(Context context) {
    return new IntentBuilder(context);
  }
}
