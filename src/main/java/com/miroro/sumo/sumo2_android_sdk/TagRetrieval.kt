/*
 * Fetches a user's tags for an app UUID through the injected repository and returns them wrapped
 * in a Result instead of throwing. On success it writes an info-level structured log entry with
 * the user and tags before returning them. On failure, the private helper logs a GetTagsException
 * at error level, and any other exception is returned inside the failure without logging.
 */
package com.miroro.sumo.sumo2_android_sdk

import com.miroro.sumo.common.models.SumoOptionsFactory
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.common.utils.exceptions.GetTagsException
import com.miroro.sumo.logging.structured_logging_assistant.Entry
import com.miroro.sumo.logging.structured_logging_assistant.LogLevel
import com.miroro.sumo.logging.structured_logging_assistant.State
import com.miroro.sumo.registration_repository.TagsRepository
import javax.inject.Inject

class TagRetrieval @Inject constructor(private val tagsRepository: TagsRepository) {
    suspend fun getTags(
        user: SumoUser,
        appUUID: String
    ): Result<List<String>> {
        return runCatching {
            val registeredUser = user
            val tags = tagsRepository.getTags(registeredUser,appUUID)

            // The success log is written inside runCatching, so if building or writing it throws,
            // the fetched tags are lost and that exception becomes the failure result.
            Entry.makeANoteOf()
                .theAction("getTags")
                .withResult(State.success)
                .andDetails("Successfully retrieved tags.",
                    linkedMapOf(
                        "registeredUser" to registeredUser.toString(),
                        "tags" to tags.toString()
                    )
                )
                .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                .andAddCorrelationId("")
                .thenComposeWith(LogLevel.info)
                .andLog()

            // As the last expression of the block, this becomes the success value of the Result.
            tags
        }.onFailure {
            // Only repository failures are logged; other errors are just returned
            if (it is GetTagsException) {
               logError(it, user)
            }
        }
    }

    /**
     * Writes an error-level entry that carries the user and the exception itself, but not the app
     * UUID.
     */
    private fun logError(it: GetTagsException, user: SumoUser) {
        Entry.makeANoteOf()
            .theAction("getTags")
            .withResult(State.error)
            .andDetails("Failed to get tags", linkedMapOf("registeredUser" to user.toString()), it)
            .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
            .andAddCorrelationId("")
            .thenComposeWith(LogLevel.error)
            .andLog()
    }
}
