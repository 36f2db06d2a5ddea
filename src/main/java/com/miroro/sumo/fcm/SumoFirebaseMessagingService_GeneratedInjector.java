/*
 * Declares a single method that performs injection into a SumoFirebaseMessagingService.
 */
package com.miroro.sumo.fcm;

public interface SumoFirebaseMessagingService_GeneratedInjector {
  void injectSumoFirebaseMessagingService(SumoFirebaseMessagingService sumoFirebaseMessagingService);
}
