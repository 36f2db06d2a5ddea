/*
 * Unchecked exception whose constructors all prefix the message with "Failed to Burn Logs",
 * optionally adding a detail message and a cause.
 */
package com.miroro.amp.streamsplitterlogger

/**
 * Thrown when Firepit throws an error
 */
class FirePitException: RuntimeException {
    constructor(message: String) : super("Failed to Burn Logs. $message")
    constructor(cause: Throwable) : super("Failed to Burn Logs", cause)
    constructor(message: String, cause: Throwable) : super("Failed to Burn Logs. $message", cause)
}
