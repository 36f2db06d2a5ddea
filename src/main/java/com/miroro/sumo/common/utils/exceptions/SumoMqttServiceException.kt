/*
 * Reports unexpected behavior from the MQTT service, putting a fixed prefix before any caller
 * detail and optionally keeping the cause.
 */
package com.miroro.sumo.common.utils.exceptions

class SumoMqttServiceException : RuntimeException {
    constructor(message: String) : super("Unexpected behavior from Sumo Mqtt Service. $message")
    constructor(cause: Throwable) : super("Unexpected behavior from Sumo Mqtt Service.", cause)
    constructor(message: String, cause: Throwable) : super("Unexpected behavior from Sumo Mqtt Service. $message", cause)
}
