package com.miroro.sumo.registration_repository

import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.profile_service.GetProfileQuery

/**
 * Profile repository interface.
 */
interface ProfileRepository {

    /**
     * Getting User Profile information
     *
     * @param user User
     *
     * @return Profile User profile
     *
     * @throws GetProfileException The exception is thrown when requesting the profile fails
     */
    suspend fun getProfile(user: SumoUser, appUUID: String): GetProfileQuery.ViewUserProfile
}
