package com.miroro.sumo.registration_repository.utils

import com.apollographql.apollo.api.Input
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.profile_service.type.ProfileInput

open class InputUtils {
    fun createProfileInput(
        sumoUser: SumoUser
    ): ProfileInput {
        return ProfileInput(
            countryCode = sumoUser.countryCode,
            c_preferred_site_id = Input.optional(sumoUser.siteNumber),
            domain = sumoUser.domain.name,
            user_id = sumoUser.userId
        )
    }
}
