/*
 * Runtime exception for failures while checking a cached registration. Every constructor starts
 * the message with the same fixed text.
 */
package com.miroro.sumo.profile_service

class CacheRegisterException : RuntimeException {
    /**
     * The caller's message goes after the prefix's trailing space.
     */
    constructor(message: String) : super("Error while checking for cached registration. ".plus(message))

    constructor(cause: Throwable) : super("Error while checking for cached registration.", cause)

    constructor(message: String, cause: Throwable) : super("Error while checking for cached registration. ".plus(message), cause)
}
