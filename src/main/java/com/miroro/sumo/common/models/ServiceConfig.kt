/*
 * Holds service settings, defaulting to the stage environment with empty credentials.
 */
package com.miroro.sumo.common.models

data class ServiceConfig(
    val env: SumoEnvironment = SumoEnvironment.STAGE,
    val consumerId: String = "",
    val authToken: String = ""
)
