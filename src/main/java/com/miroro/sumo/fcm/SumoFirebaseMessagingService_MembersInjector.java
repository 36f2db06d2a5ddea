/*
 * Fills the three injected fields of a SumoFirebaseMessagingService: a MutableSharedFlow of token
 * strings, a SumoNotificationProcessor and a MutableSharedFlow of Bundles. injectMembers() asks
 * each provider for a value and hands it to a matching static inject method, which writes the
 * service's field directly, so those fields must be visible from this package. Providers are read
 * afresh on every call, and each step records a JaCoCo coverage probe in a static boolean array
 * shared by all instances.
 */
package com.miroro.sumo.fcm;

import android.os.Bundle;

import com.miroro.sumo.messaging.processors.SumoNotificationProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class SumoFirebaseMessagingService_MembersInjector implements MembersInjector<SumoFirebaseMessagingService> {
  private static transient boolean[] $jacocoData;

  private final Provider<MutableSharedFlow<String>> newTokenEventProvider;

  private final Provider<SumoNotificationProcessor> sumoNotificationProcessorProvider;

  private final Provider<MutableSharedFlow<Bundle>> messageReceivedEventProvider;

  public SumoFirebaseMessagingService_MembersInjector(
      Provider<MutableSharedFlow<String>> newTokenEventProvider,
      Provider<SumoNotificationProcessor> sumoNotificationProcessorProvider,
      Provider<MutableSharedFlow<Bundle>> messageReceivedEventProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.newTokenEventProvider = newTokenEventProvider;
    this.sumoNotificationProcessorProvider = sumoNotificationProcessorProvider;
    this.messageReceivedEventProvider = messageReceivedEventProvider;
    $jacocoInit[0] = true;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; the providers are only stored
   * here and are not read until injectMembers() runs.
   */
  public static MembersInjector<SumoFirebaseMessagingService> create(
      Provider<MutableSharedFlow<String>> newTokenEventProvider,
      Provider<SumoNotificationProcessor> sumoNotificationProcessorProvider,
      Provider<MutableSharedFlow<Bundle>> messageReceivedEventProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    SumoFirebaseMessagingService_MembersInjector instance = new SumoFirebaseMessagingService_MembersInjector(newTokenEventProvider, sumoNotificationProcessorProvider, messageReceivedEventProvider);
    $jacocoInit[1] = true;
    return instance;
  }

  @Override
  public void injectMembers(SumoFirebaseMessagingService instance) {
    boolean[] $jacocoInit = $jacocoInit();
    injectNewTokenEvent(instance, newTokenEventProvider.get());
    $jacocoInit[2] = true;
    injectSumoNotificationProcessor(instance, sumoNotificationProcessorProvider.get());
    $jacocoInit[3] = true;
    injectMessageReceivedEvent(instance, messageReceivedEventProvider.get());
    $jacocoInit[4] = true;
  }

  /**
   * Static so one field can be set without building an injector; a null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectNewTokenEvent(SumoFirebaseMessagingService instance,
      MutableSharedFlow<String> newTokenEvent) {
    boolean[] $jacocoInit = $jacocoInit();
    instance.newTokenEvent = newTokenEvent;
    $jacocoInit[5] = true;
  }

  public static void injectSumoNotificationProcessor(SumoFirebaseMessagingService instance,
      SumoNotificationProcessor sumoNotificationProcessor) {
    boolean[] $jacocoInit = $jacocoInit();
    instance.sumoNotificationProcessor = sumoNotificationProcessor;
    $jacocoInit[6] = true;
  }

  public static void injectMessageReceivedEvent(SumoFirebaseMessagingService instance,
      MutableSharedFlow<Bundle> messageReceivedEvent) {
    boolean[] $jacocoInit = $jacocoInit();
    instance.messageReceivedEvent = messageReceivedEvent;
    $jacocoInit[7] = true;
  }

  /**
   * Fetches a nine-slot probe array from the JaCoCo runtime the first time and reuses the cached
   * array on every later call.
   */
  private static boolean[] $jacocoInit() {
    boolean[] $jacocoData = SumoFirebaseMessagingService_MembersInjector.$jacocoData;
    if ($jacocoData == null) {
      $jacocoData = Offline.getProbes(4173924611168274563L, "com/miroro/sumo/fcm/SumoFirebaseMessagingService_MembersInjector", 9);
      SumoFirebaseMessagingService_MembersInjector.$jacocoData = $jacocoData;
    }
    return $jacocoData;
  }
}
