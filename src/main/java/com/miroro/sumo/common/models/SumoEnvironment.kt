package com.miroro.sumo.common.models

enum class SumoEnvironment(private var profileApiUrl: String) {
    PROD(PROD_URL),
    EXTPROD(EXT_PROD_URL),
    STAGE(STAGE_URL),
    EXTSTAGE(EXT_STAGE_URL),
    DEV(DEV_URL),
    NOT_SET(NOT_SET_URL);

    fun getProfileApiUrl(): String = profileApiUrl

    fun setProfileApiUrl(profileApiUrl: String) {
        this.profileApiUrl = profileApiUrl
    }
}
