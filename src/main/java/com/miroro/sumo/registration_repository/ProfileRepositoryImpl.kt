/*
 * Loads a user's profile by sending an input built from the user, plus the app UUID, to the
 * profile service on a background dispatcher.
 */
package com.miroro.sumo.registration_repository

import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.common.utils.exceptions.GetProfileException
import com.miroro.sumo.profile_service.GetProfileQuery
import com.miroro.sumo.profile_service.ProfileService
import com.miroro.sumo.profile_service.ProfileServiceException
import com.miroro.sumo.registration_repository.utils.InputUtils

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Profile repository class.
 */
class ProfileRepositoryImpl @Inject constructor(
    private val profileService: ProfileService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : InputUtils(),
    ProfileRepository {
    override suspend fun getProfile(user: SumoUser, appUUID: String): GetProfileQuery.ViewUserProfile {
        try {
            // Switching to the injected dispatcher (IO unless overridden) keeps the service call
            // off the caller's thread.
            return withContext(dispatcher) {
                profileService.getProfile(createProfileInput(user), appUUID)
            }
        } catch (e: ProfileServiceException) {
            // Only ProfileServiceException is wrapped, so callers see GetProfileException for
            // service failures while other exceptions propagate unchanged.
            throw GetProfileException(e)
        }
    }
}
