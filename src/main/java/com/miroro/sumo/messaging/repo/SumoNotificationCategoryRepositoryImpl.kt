/*
 * Wraps each notification category data source call in runCatching and turns the outcome into a
 * Result for callers. Every failure is logged under a fixed tag and then returned as a failure
 * carrying the original throwable. When that throwable's message is null or empty, a substitute
 * NotificationCategoryException with a fixed text is logged in its place. Writes and deletes log
 * through logError, while reads log through logDebugError. The methods share no state beyond the
 * injected data source.
 */
package com.miroro.sumo.messaging.repo

import com.miroro.sumo.common.models.SumoNotificationCategory
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.common.utils.exceptions.NotificationCategoryException
import com.miroro.sumo.messaging.data.SumoNotificationCategoryDataSource
import javax.inject.Inject

internal class SumoNotificationCategoryRepositoryImpl @Inject constructor(
    private val dataSource: SumoNotificationCategoryDataSource
) : SumoNotificationCategoryRepository {

    override suspend fun add(sumoNotificationCategories: List<SumoNotificationCategory>): Result<Unit> {

        runCatching {
            dataSource.putAllSumoNotificationCategory(sumoNotificationCategories)
        }.onSuccess {
            // runCatching, onSuccess and onFailure are inline, so this return exits add itself
            // rather than just the lambda.
            return Result.success(Unit)
        }.onFailure { throwable ->
            when (throwable.message.isNullOrEmpty()) {
                // Only the logged exception is swapped here; the return below still hands the
                // caller the original throwable.
                true -> SumoLogger.logError(
                    "putAllSumoNotificationCategories",
                    "Failed to save all notification categories",
                    NotificationCategoryException("Exception occurred. Exception message is null")
                )
                else -> SumoLogger.logError(
                    "putAllSumoNotificationCategories",
                    "Failed to save all notification categories",
                    throwable
                )
            }
            // Returning inside onFailure stops the function, so callers see the data source's own
            // exception rather than the logged substitute.
            return Result.failure(throwable)
        }
        return Result.success(Unit)
    }

    override suspend fun get(categoryName: String): Result<SumoNotificationCategory?> {

        runCatching {
            // A missing category is turned into a failure instead of success(null); for a name "x"
            // that is absent, the caller gets a failure whose message is "No notification category
            // found by name x".
            val category = dataSource.getSumoNotificationCategory(categoryName) ?: run {
                throw NotificationCategoryException("No notification category found by name $categoryName")
            }

            return Result.success(category)

        }.onFailure { throwable ->
            when (throwable.message.isNullOrEmpty()) {
                // No throwable is passed in this branch, and the else branch puts the throwable's
                // toString into the message text instead of passing it as an argument.
                true -> SumoLogger.logDebugError(
                    "getNotificationCategoryByName",
                    "Failed to get notification category by name, Exception occurred. Exception message is null."
                )
                else -> {
                    SumoLogger.logDebugError(
                        "getNotificationCategoryByName",
                        "Failed to get notification category by name, $throwable"
                    )
                }
            }
            return Result.failure(throwable)
        }
        return Result.success(null)
    }

    override suspend fun all(): Result<List<SumoNotificationCategory?>> {

        runCatching {
            val allNotificationCategories = dataSource.allSumoNotificationCategories()
            // An empty list counts as a failure, so a data source returning [] yields a failure
            // with "No notification categories found", logged at debug level.
            if (allNotificationCategories.isNotEmpty()) {
                return Result.success(allNotificationCategories)
            }else{
                throw NotificationCategoryException("No notification categories found")
            }

        }.onFailure { throwable ->
            when (throwable.message.isNullOrEmpty()) {
                // The same substitution as in add applies when the message is null or empty.
                true -> SumoLogger.logDebugError(
                    "getAllSumoNotificationCategories",
                    "Failed to get all notification categories",
                    NotificationCategoryException("Exception occurred. Exception message is null")
                )
                else -> SumoLogger.logDebugError(
                    "getAllSumoNotificationCategories",
                    "Failed to get all notification categories",
                    throwable
                )
            }
            return Result.failure(throwable)
        }
        return Result.success(emptyList())
    }

    override suspend fun deleteAll(): Result<Unit> {

        runCatching {
            // The whole delete runs as one data source call, and any exception from it is caught
            // and logged below.
            dataSource.deleteAll()
        }.onSuccess {
            return Result.success(Unit)
        }.onFailure { throwable ->
            when (throwable.message.isNullOrEmpty()) {
                true -> SumoLogger.logError(
                    "deleteAllNotificationCategories",
                    "Failed to delete all notification categories",
                    NotificationCategoryException("Exception occurred. Exception message is null")
                )
                else -> SumoLogger.logError(
                    "deleteAllNotificationCategories",
                    "Failed to delete all notification categories",
                    throwable
                )
            }
            return Result.failure(throwable)
        }
        return Result.success(Unit)
    }
}
