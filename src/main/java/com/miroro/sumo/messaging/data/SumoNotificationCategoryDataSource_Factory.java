/*
 * Produces a SumoNotificationCategoryDataSource from an Android Context and a CoroutineDispatcher,
 * both read from providers when get() runs. The constructor call is kept in newInstance so code
 * outside Dagger can supply the two values directly. create() merely captures the providers for
 * later resolution.
 */
package com.miroro.sumo.messaging.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SumoNotificationCategoryDataSource_Factory implements Factory<SumoNotificationCategoryDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SumoNotificationCategoryDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SumoNotificationCategoryDataSource get() {
    // The Context is resolved before the dispatcher, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), dispatcherProvider.get());
  }

  public static SumoNotificationCategoryDataSource_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SumoNotificationCategoryDataSource_Factory(contextProvider, dispatcherProvider);
  }

  public static SumoNotificationCategoryDataSource newInstance(Context context,
      CoroutineDispatcher dispatcher) {
    return new SumoNotificationCategoryDataSource(context, dispatcher);
  }
}
