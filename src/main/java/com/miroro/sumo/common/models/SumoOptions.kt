/*
 * Holds SDK client settings and sets or restores the profile API URL stored on SumoEnvironment
 * entries, which every options object using the same entry shares.
 */
package com.miroro.sumo.common.models

data class SumoOptions(
    var appUUID: String = "",
    var consumerId: String = "",
    var env: SumoEnvironment = SumoEnvironment.STAGE,
    val sdkVersion: String = ""
) {

    var authToken: String = ""

    /**
     * True while either identifier is empty, as with the defaults.
     */
    fun notInitialized(): Boolean = this.appUUID.isEmpty() || this.consumerId.isEmpty()

    fun setProfileApiUrl(profileApiUrl: String) {
        // Blank input keeps the current URL.
        if (profileApiUrl.isNotBlank()) {
            this.env.setProfileApiUrl(profileApiUrl)
        }
    }

    fun resetEnvUrl() {
        // Resets all five entries, not just env, undoing earlier overrides.
        SumoEnvironment.PROD.setProfileApiUrl("https://developer.api.example/service/v1/graphql")
        SumoEnvironment.STAGE.setProfileApiUrl("https://developer.api.stg.example/service/v1/graphql")
        SumoEnvironment.EXTSTAGE.setProfileApiUrl("https://developer.api.us.stg.example/service/v1/profileapi")
        SumoEnvironment.DEV.setProfileApiUrl("https://developer.api.dev.example/service/v1/graphql")
        SumoEnvironment.NOT_SET.setProfileApiUrl("")
    }
}
