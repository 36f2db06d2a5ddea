/*
 * Adds tags to a user through the injected TagsRepository and turns the outcome into a Result
 * instead of letting exceptions escape. Success and failure each write one structured log entry
 * with the user, the tags and the shared options map. Callers inspect the returned Result rather
 * than catching anything.
 */
package com.miroro.sumo.sumo2_android_sdk

import com.miroro.sumo.common.models.SumoOptionsFactory
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.common.utils.exceptions.AddTagsException
import com.miroro.sumo.logging.structured_logging_assistant.Entry
import com.miroro.sumo.logging.structured_logging_assistant.LogLevel
import com.miroro.sumo.logging.structured_logging_assistant.State
import com.miroro.sumo.profile_service.RegisterUserTagMutation
import com.miroro.sumo.registration_repository.TagsRepository
import javax.inject.Inject

/**
 * A class responsible for adding tags to a Sumo user.
 * @param tagsRepository The repository for managing tags.
 */
internal class TagAddition @Inject constructor(private val tagsRepository: TagsRepository) {

    /**
     * Adds tags to a specified Sumo user.
     * @param user The user to add tags to.
     * @param appUUId The application UUID.
     * @param tags The list of tags to add.
     * @return A [Result] containing the result of the tag addition operation.
     */
    suspend fun addTags(user: SumoUser, appUUId: String, tags: List<String>): Result<RegisterUserTagMutation.RegisterUserTag> =
        try {
            // run makes the repository's returned RegisterUserTag the receiver, so the success log
            // and the Result below refer to it as this.
            tagsRepository.addTags(user, appUUId, tags).run {
                // This success entry is logged only after the repository call returns without
                // throwing, at info level.
                Entry.makeANoteOf()
                    .theAction("addTags")
                    .withResult(State.success)
                    .andDetails(
                        "Successfully added tags.",
                        linkedMapOf(
                            "registeredUser" to user.toString(),
                            "tags" to tags.toString()
                        )
                    )
                    .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                    .andAddCorrelationId("")
                    .thenComposeWith(LogLevel.info).andLog()
                // The repository's value is wrapped unchanged.
                Result.success(this)
            }
        } catch (e: AddTagsException) {
            // This branch logs the same details as the general Throwable branch below, so callers
            // see no difference between the two cases.
            Entry.makeANoteOf()
                .theAction("addTags")
                .withResult(State.error)
                .andDetails(
                    "Failed to add tags.",
                    linkedMapOf(
                        "registeredUser" to user.toString(),
                        "tags" to tags.toString()
                    ),
                    e
                )
                .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                .andAddCorrelationId("")
                .thenComposeWith(LogLevel.error).andLog()
            // The exception is returned inside the Result rather than rethrown, so callers must
            // check isFailure.
            Result.failure(e)
        } catch (t: Throwable) {
            // This branch also catches anything thrown while writing the success log entry, so a
            // logging failure becomes a failed Result.
            Entry.makeANoteOf()
                .theAction("addTags")
                .withResult(State.error)
                .andDetails(
                    "Failed to add tags.",
                    linkedMapOf(
                        "registeredUser" to user.toString(),
                        "tags" to tags.toString()
                    ),
                    t
                )
                .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                .andAddCorrelationId("")
                .thenComposeWith(LogLevel.error).andLog()
            // The failure carries the original throwable, which stays available to callers through
            // exceptionOrNull.
            Result.failure(t)
        }
}
