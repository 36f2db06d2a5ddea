/*
 * Declares suspend functions that read, add and remove a user's string tags within one app, chosen
 * by the user and appUUID.
 */
package com.miroro.sumo.registration_repository

import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.profile_service.DeleteUserTagMutation
import com.miroro.sumo.profile_service.RegisterUserTagMutation

interface TagsRepository {

    suspend fun getTags(
        user: SumoUser,
        appUUID: String
    ): List<String>

    /**
     * Adding and removing each take a list of tags and return that mutation's result object, not
     * the updated tag list.
     */
    suspend fun addTags(
        user: SumoUser,
        appUUID: String,
        tags: List<String>
    ): RegisterUserTagMutation.RegisterUserTag

    suspend fun removeTags(
        user: SumoUser,
        appUUID: String,
        tags: List<String>
    ): DeleteUserTagMutation.DeleteUserTag
}
