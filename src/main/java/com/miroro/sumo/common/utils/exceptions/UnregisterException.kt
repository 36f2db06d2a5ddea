/*
 * Reports a failed unregistration; a fixed prefix leads every message, and an underlying cause can
 * be chained.
 */
package com.miroro.sumo.common.utils.exceptions

class UnregisterException : RuntimeException {
    constructor(message: String) : super("Failed to Unregister. $message")
    constructor(cause: Throwable) : super("Failed to Unregister.", cause)
    constructor(message: String, cause: Throwable) : super("Failed to Unregister. $message", cause)
}
