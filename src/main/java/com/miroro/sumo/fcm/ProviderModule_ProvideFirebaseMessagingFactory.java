/*
 * Supplies FirebaseMessaging for injection by passing each get on to provideFirebaseMessaging on
 * the held ProviderModule.
 */
package com.miroro.sumo.fcm;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProviderModule_ProvideFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  private final ProviderModule module;

  public ProviderModule_ProvideFirebaseMessagingFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public FirebaseMessaging get() {
    return provideFirebaseMessaging(module);
  }

  public static ProviderModule_ProvideFirebaseMessagingFactory create(ProviderModule module) {
    return new ProviderModule_ProvideFirebaseMessagingFactory(module);
  }

  public static FirebaseMessaging provideFirebaseMessaging(ProviderModule instance) {
    // checkNotNullFromProvides throws if the module returns null. Nothing is cached here, so every
    // get calls the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseMessaging());
  }
}
