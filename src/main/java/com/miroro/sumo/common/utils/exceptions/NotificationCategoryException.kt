/*
 * Reports a notification category that could not be processed; a fixed prefix leads every message,
 * with an optional cause.
 */
package com.miroro.sumo.common.utils.exceptions

class NotificationCategoryException: RuntimeException {
    constructor(message: String) : super("Failed to process the category. $message")
    constructor(cause: Throwable) : super("Failed to process the category.", cause)
    constructor(message: String, cause: Throwable) : super("Failed to process the category. $message", cause)
}
