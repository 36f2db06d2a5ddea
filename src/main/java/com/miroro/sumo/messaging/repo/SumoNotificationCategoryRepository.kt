/*
 * Declares suspend operations for storing notification categories, each reporting its outcome as a
 * Result.
 */
package com.miroro.sumo.messaging.repo

import com.miroro.sumo.common.models.SumoNotificationCategory

interface SumoNotificationCategoryRepository {
    suspend fun add(sumoNotificationCategories:List<SumoNotificationCategory>): Result<Unit>
    suspend fun all():Result<List<SumoNotificationCategory?>>
    suspend fun deleteAll():Result<Unit>
    /**
     * A success may hold null, so callers must handle both failure and an absent value.
     */
    suspend fun get(categoryName:String): Result<SumoNotificationCategory?>
}
