/*
 * Stores notification categories in a private shared-preferences file, one entry per category
 * keyed by its name, and reads them back singly or all at once. Every method runs its storage work
 * on the injected dispatcher, IO by default, so callers can use them from any coroutine.
 */
package com.miroro.sumo.messaging.data

import android.content.Context
import com.miroro.sumo.common.data.SharedPreferencesSource
import com.miroro.sumo.common.models.SumoNotificationCategory
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SumoNotificationCategoryDataSource @Inject constructor(
    @ApplicationContext context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Name of the preferences file; deleteAll clears every entry in it.
     */
    private val SUMO_NOTIFICATION_CATEGORY_DATA_SOURCE = "com.miroro.sumo.SUMO_NOTIFICATION_CATEGORY"

    private var sharedPreferencesSource = SharedPreferencesSource(
        context.getSharedPreferences(
            SUMO_NOTIFICATION_CATEGORY_DATA_SOURCE,
            Context.MODE_PRIVATE
        )
    )

    /**
     * Writes each category in list order, each under its own name; an empty list writes nothing.
     */
    suspend fun putAllSumoNotificationCategory(sumoNotificationCategories: List<SumoNotificationCategory>) = withContext(dispatcher) {
        sumoNotificationCategories.forEach {
            putSumoNotificationCategory(it)
        }
    }

    suspend fun putSumoNotificationCategory(sumoNotificationCategory: SumoNotificationCategory) {
        withContext(dispatcher) {
            sharedPreferencesSource.putObject(sumoNotificationCategory.name, sumoNotificationCategory)
        }
    }

    /**
     * Looks up by the same name key that putSumoNotificationCategory used when writing.
     */
    suspend fun getSumoNotificationCategory(categoryName: String): SumoNotificationCategory? = withContext(dispatcher) {
        sharedPreferencesSource.getObject(categoryName, SumoNotificationCategory::class.java)
    }

    suspend fun allSumoNotificationCategories(): ArrayList<SumoNotificationCategory> = withContext(dispatcher) {
        val categories = sharedPreferencesSource.all.values
        // An empty file returns a fresh empty list without going through the cast below.
        if (categories.isEmpty()) {
            arrayListOf()
        } else {
            ArrayList(sharedPreferencesSource.all.values as Collection<SumoNotificationCategory>)
        }
    }

    suspend fun deleteAll() = withContext(dispatcher) {
        sharedPreferencesSource.clear()
    }
}
