/*
 * Supplies the MutableSharedFlow of Bundle for message-received events by passing each get on to
 * the held ProviderModule.
 */
package com.miroro.sumo.fcm;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProviderModule_ProvideMessageReceivedEventFactory implements Factory<MutableSharedFlow<Bundle>> {
  private final ProviderModule module;

  public ProviderModule_ProvideMessageReceivedEventFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<Bundle> get() {
    return provideMessageReceivedEvent(module);
  }

  public static ProviderModule_ProvideMessageReceivedEventFactory create(ProviderModule module) {
    return new ProviderModule_ProvideMessageReceivedEventFactory(module);
  }

  public static MutableSharedFlow<Bundle> provideMessageReceivedEvent(ProviderModule instance) {
    // checkNotNullFromProvides throws if the module returns null. Nothing is cached here, so every
    // get calls provideMessageReceivedEvent again.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageReceivedEvent());
  }
}
