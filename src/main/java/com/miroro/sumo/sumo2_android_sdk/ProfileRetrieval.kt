/*
 * Fetches a user's profile through the injected ProfileRepository and returns the outcome as a
 * Kotlin Result instead of throwing. A successful fetch writes an info-level structured log entry
 * carrying the user's string form. A ProfileServiceException is first wrapped in a
 * GetProfileException, so service errors reach both the log and the caller as that one type. Any
 * other throwable is caught by the outer try and returned as a failure without being logged.
 */
package com.miroro.sumo.sumo2_android_sdk

import com.miroro.sumo.common.models.SumoOptionsFactory
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.common.utils.exceptions.GetProfileException
import com.miroro.sumo.logging.structured_logging_assistant.Entry
import com.miroro.sumo.logging.structured_logging_assistant.LogLevel
import com.miroro.sumo.logging.structured_logging_assistant.State
import com.miroro.sumo.profile_service.GetProfileQuery
import com.miroro.sumo.profile_service.ProfileServiceException
import com.miroro.sumo.registration_repository.ProfileRepository

import javax.inject.Inject

class ProfileRetrieval @Inject constructor(
    private val profileRepository: ProfileRepository
) {
    /**
     * Get User's Profile
     *
     * @param user SumoUser
     * @return Result<GetProfileQuery.ViewUserProfile>
     */
    suspend fun getProfile(
        user: SumoUser,
        appUUID: String
    ): Result<GetProfileQuery.ViewUserProfile> {
        // The outer catch takes whatever the inner handlers don't match, including a throw from
        // the logging chain itself, so getProfile returns a Result instead of throwing.
        return try {
            try {
                val result = profileRepository.getProfile(user, appUUID)
                // The success entry is written before the Result is built, so if logging throws,
                // an already fetched profile ends up as a failure through the outer catch.
                Entry
                    .makeANoteOf()
                    .theAction("getProfile")
                    .withResult(State.success)
                    .andDetails(
                        "Successfully fetched user profile",
                        linkedMapOf(
                            "registeredUser" to user.toString()
                        )
                    )
                    .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                    .andAddCorrelationId("")
                    .thenComposeWith(LogLevel.info)
                    .andLog()
                Result.success(result)
            } catch (e: GetProfileException) {
                logError(e, user)
                Result.failure(e)
            } catch (e: ProfileServiceException) {
                // The wrapped exception is the one both logged and returned, so callers see a
                // GetProfileException whose cause is the service exception.
                GetProfileException(e).also {
                    logError(it, user)
                }.run {
                    Result.failure(this)
                }
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Writes an error-level entry with the user's string form and the exception attached to the
     * details.
     */
    private fun logError(
        e: GetProfileException,
        user: SumoUser
    ) {
        Entry
            .makeANoteOf()
            .theAction("getProfile")
            .withResult(State.error)
            .andDetails(
                "Failed to get user profile",
                linkedMapOf(
                    "registeredUser" to user.toString()
                ),
                e
            )
            .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
            .andAddCorrelationId("")
            .thenComposeWith(LogLevel.error)
            .andLog()
    }
}
