/*
 * Reports a failed profile fetch; every constructor prepends the same fixed text, and two of them
 * also keep an underlying cause.
 */
package com.miroro.sumo.common.utils.exceptions

class GetProfileException : RuntimeException {
    constructor(message: String) : super("Failed to fetch the profile. $message")
    constructor(cause: Throwable) : super("Failed to fetch the profile.", cause)
    constructor(message: String, cause: Throwable) : super("Failed to fetch the profile. $message", cause)
}
