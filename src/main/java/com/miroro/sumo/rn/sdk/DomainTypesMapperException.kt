/*
 * Unchecked exception for domain strings that cannot be mapped.
 */
package com.miroro.sumo.rn.sdk

class DomainTypesMapperException : RuntimeException {

    /**
     * Every constructor prefixes its message with the same fixed failure text.
     */
    constructor(message: String) : super("Failed to map Domain Type. $message")
    constructor(cause: Throwable) : super("Failed to map Domain Type", cause)
    constructor(message: String, cause: Throwable) : super("Failed to map Domain Type. $message", cause)
}
