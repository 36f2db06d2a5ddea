/*
 * Reports a notification that could not be processed; every constructor prepends fixed text, and a
 * cause can be chained.
 */
package com.miroro.sumo.common.utils.exceptions

class SumoNotificationComposerException : RuntimeException {
    constructor(message: String) : super("Failed to process the notification. $message")
    constructor(cause: Throwable) : super("Failed to process the notification", cause)
    constructor(message: String, cause: Throwable) : super("Failed to process the notification. $message", cause)
}
