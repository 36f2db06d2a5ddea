/*
 * Supplies the MutableSharedFlow of String for new-token events by passing each get on to the held
 * ProviderModule.
 */
package com.miroro.sumo.fcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProviderModule_ProvideNewTokenEventFactory implements Factory<MutableSharedFlow<String>> {
  private final ProviderModule module;

  public ProviderModule_ProvideNewTokenEventFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<String> get() {
    return provideNewTokenEvent(module);
  }

  public static ProviderModule_ProvideNewTokenEventFactory create(ProviderModule module) {
    return new ProviderModule_ProvideNewTokenEventFactory(module);
  }

  public static MutableSharedFlow<String> provideNewTokenEvent(ProviderModule instance) {
    // checkNotNullFromProvides throws if the module returns null. This factory caches nothing, so
    // every get calls the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideNewTokenEvent());
  }
}
