/*
 * Reports a failed tag fetch, prefixing any caller message with fixed text and optionally chaining
 * the underlying cause.
 */
package com.miroro.sumo.common.utils.exceptions

class GetTagsException : RuntimeException {
    constructor(message: String) : super("Failed to fetch tags. $message")
    constructor(cause: Throwable) : super("Failed to fetch tags.", cause)
    constructor(message: String, cause: Throwable) : super("Failed to fetch tags. $message", cause)
}
