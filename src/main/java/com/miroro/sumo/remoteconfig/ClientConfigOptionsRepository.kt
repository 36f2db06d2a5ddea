/*
 * Keeps the selected environment URL in private shared preferences and mirrors it in a field, so
 * reads come from memory; the getter returns null until a URL has been stored.
 */
package com.miroro.sumo.remoteconfig

import android.content.Context
import android.content.SharedPreferences

internal class ClientConfigOptionsRepository(private val context: Context) {

    companion object {
        const val SHARED_PREF = "CONFIGS_SHARED_PREF"
        const val ENV_KEY = "ENV_KEY"
    }

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE)

    /**
     * Read once when the repository is constructed; later changes to the file from elsewhere are
     * not picked up.
     */
    private var currentEnvironmentUrl =
        sharedPreferences.getString(ENV_KEY, null)

    fun setCurrentEnvironmentUrl(environment: String) {
        sharedPreferences
            .edit()
            .apply {
                putString(ENV_KEY, environment)
                // Editor.apply() writes asynchronously, and the field is set directly afterwards,
                // so the getter reflects the new URL at once.
                apply()
            }
        currentEnvironmentUrl = environment
    }

    fun getCurrentEnvironmentUrl(): String? {
        return currentEnvironmentUrl
    }
}
