/*
 * Builds SumoFirebaseMessagingImpl objects for dependency injection from a FirebaseMessaging, a
 * MutableSharedFlow of token strings and a MutableSharedFlow of Bundles, each taken from one of
 * the three providers it holds. get() delegates to newSumoFirebaseMessagingImpl(), which asks
 * every provider for a value and passes the results to the static newInstance(), so each get()
 * call builds a fresh object. Every method also marks a JaCoCo coverage probe in one static
 * boolean array.
 */
package com.miroro.sumo.fcm;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoFirebaseMessagingImpl_Factory implements Factory<SumoFirebaseMessagingImpl> {
  private static transient boolean[] $jacocoData;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<MutableSharedFlow<String>> newTokenEventProvider;

  private final Provider<MutableSharedFlow<Bundle>> messageReceivedEventProvider;

  public SumoFirebaseMessagingImpl_Factory(
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<MutableSharedFlow<String>> newTokenEventProvider,
      Provider<MutableSharedFlow<Bundle>> messageReceivedEventProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.newTokenEventProvider = newTokenEventProvider;
    this.messageReceivedEventProvider = messageReceivedEventProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public SumoFirebaseMessagingImpl get() {
    boolean[] $jacocoInit = $jacocoInit();
    SumoFirebaseMessagingImpl obj = newSumoFirebaseMessagingImpl();
    $jacocoInit[4] = true;
    return obj;
  }

  public SumoFirebaseMessagingImpl newSumoFirebaseMessagingImpl() {
    boolean[] $jacocoInit = $jacocoInit();
    // Providers are queried on each call, in constructor-argument order, so whether two instances
    // share the same flows depends only on how those providers are scoped.
    SumoFirebaseMessagingImpl instance = newInstance(firebaseMessagingProvider.get(), newTokenEventProvider.get(), messageReceivedEventProvider.get());
    $jacocoInit[1] = true;
    return instance;
  }

  /**
   * Only wraps the providers; nothing is fetched from them until get() runs.
   */
  public static SumoFirebaseMessagingImpl_Factory create(
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<MutableSharedFlow<String>> newTokenEventProvider,
      Provider<MutableSharedFlow<Bundle>> messageReceivedEventProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoFirebaseMessagingImpl_Factory factory = new SumoFirebaseMessagingImpl_Factory(firebaseMessagingProvider, newTokenEventProvider, messageReceivedEventProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  /**
   * Builds an instance straight from ready values without touching any provider, using the same
   * argument order as the constructor.
   */
  public static SumoFirebaseMessagingImpl newInstance(FirebaseMessaging firebaseMessaging,
      MutableSharedFlow<String> newTokenEvent, MutableSharedFlow<Bundle> messageReceivedEvent) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoFirebaseMessagingImpl instance = new SumoFirebaseMessagingImpl(firebaseMessaging, newTokenEvent, messageReceivedEvent);
    $jacocoInit[3] = true;
    return instance;
  }

  /**
   * Fetches the five-slot probe array from the JaCoCo runtime once and caches it in the static
   * field; slots 0 to 4 are each set by exactly one method of this class.
   */
  private static boolean[] $jacocoInit() {
    boolean[] $jacocoData = SumoFirebaseMessagingImpl_Factory.$jacocoData;
    if ($jacocoData == null) {
      $jacocoData = Offline.getProbes(4390225010931061844L, "com/miroro/sumo/fcm/SumoFirebaseMessagingImpl_Factory", 5);
      SumoFirebaseMessagingImpl_Factory.$jacocoData = $jacocoData;
    }
    return $jacocoData;
  }
}
