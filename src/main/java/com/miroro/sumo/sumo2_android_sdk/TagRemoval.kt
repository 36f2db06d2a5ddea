/*
 * Removes tags from a Sumo user through the tags repository and turns the outcome into a Kotlin
 * Result instead of throwing. A successful repository call is logged at info level and its
 * DeleteUserTag value is returned as success. Profile-service and tag-removal exceptions both end
 * as a logged RemoveTagsException failure, while any other throwable becomes a failure with no log
 * entry.
 */
package com.miroro.sumo.sumo2_android_sdk

import com.miroro.sumo.common.models.SumoOptionsFactory
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.common.utils.exceptions.RemoveTagsException
import com.miroro.sumo.logging.structured_logging_assistant.Entry
import com.miroro.sumo.logging.structured_logging_assistant.LogLevel
import com.miroro.sumo.logging.structured_logging_assistant.State
import com.miroro.sumo.profile_service.DeleteUserTagMutation
import com.miroro.sumo.profile_service.ProfileServiceException
import com.miroro.sumo.registration_repository.TagsRepository
import javax.inject.Inject

/**
 * A class responsible for removing tags from a Sumo user.
 * @param tagsRepository The repository for managing tags.
 */
internal class TagRemoval @Inject constructor(private val tagsRepository: TagsRepository) {

    /**
     * Removes tags from a specified Sumo user.
     * @param user The user to remove tags from.
     * @return A [Result] containing the result of the tag removal operation.
     */
    suspend fun removeTags(user: SumoUser, appUUID: String, tags: List<String>): Result<DeleteUserTagMutation.DeleteUserTag> =
        try {
            // Inside run, this is the repository's DeleteUserTag result, so the success entry is
            // written before that same value is wrapped.
            tagsRepository.removeTags(user, appUUID, tags).run {
                Entry.makeANoteOf()
                    .theAction("removeTag")
                    .withResult(State.success)
                    .andDetails(
                        "Successfully removed tag",
                        linkedMapOf(
                            "registeredUser" to user.toString(),
                            "tags" to tags.toString()
                        )
                    )
                    .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                    .andAddCorrelationId("")
                    .thenComposeWith(LogLevel.info).andLog()
                Result.success(this)
            }
        } catch (pe: ProfileServiceException) {
            // A ProfileServiceException is wrapped so that callers only ever see
            // RemoveTagsException for these two known failure kinds.
            RemoveTagsException(pe).run {
                logError(this, user, tags.toString())
                Result.failure(this)
            }
        } catch (e: RemoveTagsException) {
            // An already-wrapped RemoveTagsException is logged and returned as is, with no second
            // wrapping.
            logError(e, user, tags.toString())
            Result.failure(e)
        } catch (t: Throwable) {
            // Any other throwable is returned without being logged.
            Result.failure(t)
        }

    /**
     * Takes tags already converted to a string and attaches the exception to the error-level
     * entry.
     */
    private fun logError(e: RemoveTagsException, user: SumoUser, tags: String) {
        Entry.makeANoteOf()
            .theAction("removeTag")
            .withResult(State.error)
            .andDetails(
                "Failed to remove tag",
                linkedMapOf(
                    "registeredUser" to user.toString(),
                    "tags" to tags
                ),
                e
            )
            .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
            .andAddCorrelationId("")
            .thenComposeWith(LogLevel.error).andLog()
    }
}
