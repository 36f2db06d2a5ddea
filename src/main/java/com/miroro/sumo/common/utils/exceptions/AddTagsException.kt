/*
 * Signals a failed tag addition: each message starts with a fixed text, and a cause can be
 * attached.
 */
package com.miroro.sumo.common.utils.exceptions

class AddTagsException : RuntimeException {
    constructor(message: String, cause: Throwable) : super("Failed to add tag(s). $message", cause)
    constructor(cause: Throwable) : super("Failed to add tag(s).", cause)
    constructor(message: String) : super("Failed to add tag(s). $message")
    /**
     * The list is appended as text, so listOf("a", "b") yields "... tags=[a, b]".
     */
    constructor(message: String, tags: List<String>) : super("Failed to add tag(s). $message tags=$tags")
}
