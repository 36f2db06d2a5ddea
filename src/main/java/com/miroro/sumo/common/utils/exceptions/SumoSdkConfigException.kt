/*
 * Reports configuration values that could not be retrieved; every message starts with a fixed
 * text, and a cause can be chained.
 */
package com.miroro.sumo.common.utils.exceptions

class SumoSdkConfigException : RuntimeException {
    constructor(message: String) : super("Failed to retrieve SumoSDK configurations. $message")
    /**
     * The names are appended as text, so listOf("k") yields "... configNames=[k]".
     */
    constructor(message: String, configNames: List<String>) : super("Failed to retrieve SumoSDK configurations. $message configNames=$configNames")
    constructor(cause: Throwable) : super("Failed to retrieve SumoSDK configurations", cause)
    constructor(message: String, cause: Throwable) : super("Failed to retrieve SumoSDK configurations. $message", cause)
}
