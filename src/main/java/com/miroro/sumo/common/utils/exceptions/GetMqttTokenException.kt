/*
 * Reports a failure to obtain an MQTT token, placing a fixed prefix before any caller message and
 * optionally keeping the cause.
 */
package com.miroro.sumo.common.utils.exceptions

class GetMqttTokenException : RuntimeException {
    constructor(message: String) : super("Failed to get MQTT token. $message")
    constructor(cause: Throwable) : super("Failed to get MQTT token.", cause)
    constructor(message: String, cause: Throwable) : super("Failed to get MQTT token. $message", cause)
}
