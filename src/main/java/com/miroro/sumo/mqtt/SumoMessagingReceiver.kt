package com.miroro.sumo.mqtt

/**
 * Base of the SDK's push broadcast receivers: its Hilt base injects the receiver from the app's component
 * before [onReceive] runs.
 */
abstract class SumoMessagingReceiver : Hilt_SumoMqttMessagingReceiver()
