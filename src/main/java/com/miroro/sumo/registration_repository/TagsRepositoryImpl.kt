package com.miroro.sumo.registration_repository

import com.apollographql.apollo.api.Input
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.common.utils.exceptions.AddTagsException
import com.miroro.sumo.common.utils.exceptions.GetTagsException
import com.miroro.sumo.common.utils.exceptions.RemoveTagsException
import com.miroro.sumo.profile_service.DeleteUserTagMutation
import com.miroro.sumo.profile_service.ProfileService
import com.miroro.sumo.profile_service.ProfileServiceException
import com.miroro.sumo.profile_service.RegisterUserTagMutation
import com.miroro.sumo.profile_service.type.TagInput
import com.miroro.sumo.profile_service.type.UserTagInput
import com.miroro.sumo.registration_repository.utils.InputUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * This class implements the TagsRepository with the Profile Service Client and handles the coroutine dispatcher.
 *
 * @property profileService Is the Profile Service SDK Client.
 * @property dispatcher By default is IO thread.
 */
class TagsRepositoryImpl @Inject constructor(
    private val profileService: ProfileService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : InputUtils(), TagsRepository {

    /**
     * Attach tags to an existing user.
     *
     * @param user User details from the user table in app database.
     * @param appUUID Application token.
     * @param tags List of tags that the user needs to have attached.
     */
    override suspend fun addTags(
        user: SumoUser,
        appUUID: String,
        tags: List<String>
    ): RegisterUserTagMutation.RegisterUserTag {
        return try {
            withContext(dispatcher) {
                return@withContext profileService.addTags(
                    appUUID,
                    createProfileInput(user),
                    createInputTags(tags)
                )
            }
        } catch (profileServiceException: ProfileServiceException) {
            throw AddTagsException(profileServiceException)
        }
    }

    /**
     * Remove tags that are attached to an existing user.
     *
     * @param user User details from the user table in app database.
     * @param appUUID Application token.
     * @param tags List of tags that the user needs to have removed.
     */
    override suspend fun removeTags(
        user: SumoUser,
        appUUID: String,
        tags: List<String>
    ): DeleteUserTagMutation.DeleteUserTag {
        return try {
            withContext(dispatcher) {
                return@withContext profileService.removeTags(
                    createUserTagInput(
                        user,
                        appUUID,
                        createInputTags(tags)
                    )
                )
            }
        } catch (profileServiceException: ProfileServiceException) {
            throw RemoveTagsException(profileServiceException)
        }
    }

    /**
     * Get the tags that are attached to an existing user.
     *
     * @param user User details from the user table in app database.
     * @param appUUID Application token.
     * @return List of tags the user has attached.
     */
    override suspend fun getTags(user: SumoUser, appUUID: String): List<String> {
        return try {
            withContext(dispatcher) {
                return@withContext profileService.getTags(createProfileInput(user), appUUID)
            }
        } catch (profileServiceException: ProfileServiceException) {
            throw GetTagsException(profileServiceException)
        }
    }

    /**
     * It converts the String tags into TagInput type.
     *
     * @param tags List of tags as String
     * @return List of tags as TagInput
     */
    private fun createInputTags(tags: List<String>): List<TagInput> {
        return tags.map { TagInput(it) }
    }

    /**
     * Create the UserTagInput required for the removeTags mutation.
     *
     * @param user User whose details fill the input.
     * @param appId Application token.
     * @param tags List of tags to send for the user.
     */
    private fun createUserTagInput(
        user: SumoUser,
        appId: String,
        tags: List<TagInput>
    ): UserTagInput {
        return UserTagInput(
            siteId = Input.optional(user.siteNumber),
            countryCode = user.countryCode,
            domain = user.domain.name,
            userId = user.userId,
            appUUID = appId,
            tags = Input.optional(tags)
        )
    }
}
