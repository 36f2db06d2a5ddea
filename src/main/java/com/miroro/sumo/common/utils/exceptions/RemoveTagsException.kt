/*
 * Signals a failed tag removal: each message starts with a fixed text, and a cause can be
 * attached.
 */
package com.miroro.sumo.common.utils.exceptions

class RemoveTagsException : RuntimeException {
    constructor(message: String) : super("Failed to remove tag(s). $message")
    /**
     * The list is appended as text, so listOf("x") yields "... tags=[x]".
     */
    constructor(message: String, tags: List<String>) : super("Failed to remove tag(s). $message tags=$tags")
    constructor(cause: Throwable) : super("Failed to remove tag(s).", cause)
    constructor(message: String, cause: Throwable) : super("Failed to remove tag(s). $message", cause)
}
