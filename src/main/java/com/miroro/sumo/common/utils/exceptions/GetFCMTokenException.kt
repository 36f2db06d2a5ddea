/*
 * Reports a failure to obtain an FCM token, placing a fixed prefix before any caller message and
 * optionally keeping the cause.
 */
package com.miroro.sumo.common.utils.exceptions

class GetFCMTokenException : RuntimeException {
    constructor(message: String) : super("Failed to get FCM token. $message")
    constructor(cause: Throwable) : super("Failed to get FCM token.", cause)
    constructor(message: String, cause: Throwable) : super("Failed to get FCM token. $message", cause)
}
