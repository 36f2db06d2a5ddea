/*
 * Builds a profile-service ProfileInput from a SumoUser, copying its identifying fields and
 * turning the domain into its name string.
 */
package com.miroro.sumo.registration_repository.utils

import com.apollographql.apollo.api.Input
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.profile_service.type.ProfileInput

open class InputUtils {
    fun createProfileInput(
        sumoUser: SumoUser
    ): ProfileInput {
        // The site number is wrapped with Input.optional, and the domain is sent as its enum name.
        return ProfileInput(
            countryCode = sumoUser.countryCode,
            siteId = Input.optional(sumoUser.siteNumber),
            domain = sumoUser.domain.name,
            userId = sumoUser.userId
        )
    }
}
