/*
 * Exposes SumoProviderModule.provideCoroutineScope to Dagger as the CoroutineScope binding. The
 * factory keeps the module instance and a Context provider. get resolves the context and calls the
 * module method through the static provideCoroutineScope helper.
 */
package com.miroro.sumo.sumo2_android_sdk;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SumoProviderModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final SumoProviderModule module;

  private final Provider<Context> appContextProvider;

  public SumoProviderModule_ProvideCoroutineScopeFactory(SumoProviderModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module, appContextProvider.get());
  }

  public static SumoProviderModule_ProvideCoroutineScopeFactory create(SumoProviderModule module,
      Provider<Context> appContextProvider) {
    return new SumoProviderModule_ProvideCoroutineScopeFactory(module, appContextProvider);
  }

  public static CoroutineScope provideCoroutineScope(SumoProviderModule instance, Context appContext) {
    // checkNotNullFromProvides throws if the module method returns null, so a null scope fails
    // here rather than at a later use.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope(appContext));
  }
}
