/*
 * Declares the single call a component implements to inject a SumoMqttMessagingReceiver.
 */
package com.miroro.sumo.mqtt;

public interface SumoMqttMessagingReceiver_GeneratedInjector {
    void injectSumoMqttMessagingReceiver(SumoMqttMessagingReceiver sumoMqttMessagingReceiver);
}
