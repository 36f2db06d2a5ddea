/*
 * Holds a registration request with its response, which may be null, and when it was recorded.
 */
package com.miroro.sumo.profile_service.models

import com.miroro.sumo.profile_service.RegisterMutation
import java.util.Date

/**
 * registeredTime defaults to epoch milliseconds at construction.
 */
data class CacheRegistrationMutation(
    val response: RegisterMutation.Register?,
    val request: RegistrationRequest,
    val registeredTime: Long = Date().time
)
