/*
 * Runtime exception for failed configuration retrieval; every constructor adds a fixed failure
 * prefix, one appends config names, and two keep the cause.
 */
package com.miroro.sumo.remoteconfig

class RemoteConfigException: RuntimeException {
    constructor(message: String) : super("Failed to retrieve configuration(s). $message")

    constructor(message: String, configNames: List<String>) :
            super("Failed to retrieve configurations. $message configNames=$configNames")

    constructor(cause: Throwable) : super("Failed to retrieve configuration(s)", cause)

    constructor(message: String, cause: Throwable) :
            super("Failed to retrieve configuration(s). $message", cause)
}
