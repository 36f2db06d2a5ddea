/*
 * Wraps the notification-category repository with logging and converts failures into Result
 * values. get returns the repository's successful result unchanged. registerCategories replaces
 * the stored categories by deleting all of them first and then adding the new list. Only
 * NotificationCategoryException is caught and turned into a failed Result, so any other exception
 * type carried by a failed repository result is thrown to the caller.
 */
package com.miroro.sumo.messaging.service

import com.miroro.sumo.common.models.SumoNotificationCategory
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.common.utils.exceptions.NotificationCategoryException
import com.miroro.sumo.messaging.repo.SumoNotificationCategoryRepository
import javax.inject.Inject

class SumoNotificationCategoryUseCase @Inject constructor(
    private val sumoNotificationCategoryRepository: SumoNotificationCategoryRepository
) {
    suspend fun get(category: String): Result<SumoNotificationCategory?> {
        try {

            val result = sumoNotificationCategoryRepository.get(category)
            if (result.isSuccess) {
                SumoLogger.logDebug("getNotificationCategory", "Successfully fetched notification category")
                return result
            } else {
                // The failure's own exception is rethrown so that the catch below can log it. The
                // fallback is used only when the failed Result holds no exception.
                throw result.exceptionOrNull()
                    ?: NotificationCategoryException("Failed to fetched notification category")
            }
        } catch (notificationCategoryException: NotificationCategoryException) {
            SumoLogger.logDebugError(
                "getNotificationCategory", 
                "Failed to fetched notification category",
                notificationCategoryException)
            return Result.failure(notificationCategoryException)
        }
    }

    suspend fun registerCategories(categories: List<SumoNotificationCategory>): Result<Unit> {
        try {
            // The delete has to succeed first. If it fails, add is never called and the stored
            // categories are left as they were.
            val result = sumoNotificationCategoryRepository.deleteAll()
            if (result.isSuccess) {
                SumoLogger.logDebug(
                    "deleteAllNotificationCategories",
                    "Successfully deleted all notification categories"
                )
                // The add Result is returned as is, without logging, so a failed add reaches the
                // caller without passing through the catch.
                return sumoNotificationCategoryRepository.add(categories)
            } else {
                throw result.exceptionOrNull()
                    ?: NotificationCategoryException("Failed to delete all notification categories")
            }
        } catch (notificationCategoryException: NotificationCategoryException) {
            SumoLogger.logDebugError(
                "registerNotificationCategories", 
                "Failed to save notification categories", 
                notificationCategoryException)
            return Result.failure(notificationCategoryException)
        }
    }
}
