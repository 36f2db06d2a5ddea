/*
 * Reports a failed registration; a fixed prefix leads every message, and an underlying cause can
 * be chained.
 */
package com.miroro.sumo.common.utils.exceptions

class RegisterException : RuntimeException {
    constructor(message: String) : super("Failed to Register. $message")
    constructor(cause: Throwable) : super("Failed to Register.", cause)
    constructor(message: String, cause: Throwable) : super("Failed to Register. $message", cause)
}
