/*
 * Mutable error record whose fields all default to empty, except errorLocation, which defaults to
 * "Interceptor".
 */
package com.miroro.sumo.profile_service

data class ResponseError (
        var errorMessage: String = "",
        var displayMessage: String = "",
        var errorType: String = "",
        var errorLocation: String = "Interceptor"
)
