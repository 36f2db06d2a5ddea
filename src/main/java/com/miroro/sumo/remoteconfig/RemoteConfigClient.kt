/*
 * Serves named configs from a ConfigRepository as flows, as suspending calls or as blocking reads
 * of the local cache, with settings collected by a builder. Construction first compares the stored
 * environment URL with the chosen one and clears cached configs when they differ. It then starts a
 * ConfigScheduler with the fetch interval, or cancels the work tagged FETCH_CONFIGS. One change
 * listener is kept in the companion and shared by all instances.
 */
package com.miroro.sumo.remoteconfig

import android.content.Context
import androidx.work.WorkManager
import com.miroro.sumo.remoteconfig.changelistener.ConfigChangeListener
import com.miroro.sumo.remoteconfig.model.ConfigServiceEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class RemoteConfigClient private constructor(
    var context: Context,
    var environment: ConfigServiceEnvironment,
    var consumerId: String,
    var authToken: String,
    var fetchFrequencySecs: Long,
    var configurationNames: List<String>,
    var autoRefetch: Boolean,
    var configManager: ConfigRepository =
        ConfigRepository.Factory(context, consumerId, authToken, environment, environment.url).create()
) {
    init {
        // Runs before scheduling, so jobs for a previous environment are cancelled and the new URL
        // is saved before new fetching is set up.
        checkForEnvironmentChange()
        if (autoRefetch) {
            ConfigScheduler(context, consumerId, authToken, configurationNames, environment.url, fetchFrequencySecs)
        } else {
            cancelFetchConfigJob()
        }
    }

    companion object {
        /**
         * Shared by every client, so setting it through any instance replaces the listener for all
         * of them.
         */
        var configChangeListener: ConfigChangeListener? = null
    }

    data class Builder(
        private val context: Context,
        private val consumerId: String,
        private val authToken: String,
        private val configurationNames: List<String>
    ) {
        private var environment: ConfigServiceEnvironment = ConfigServiceEnvironment.DEV
        /**
         * 900 seconds, which is fifteen minutes.
         */
        private var fetchFrequencySecs: Long = 15 * 60
        private var autoRefetch: Boolean = false

        fun environment(env: ConfigServiceEnvironment): Builder {
            this.environment = env
            return this
        }

        fun fetchFrequencyInSeconds(seconds: Long): Builder {
            this.fetchFrequencySecs = seconds
            return this
        }

        fun autoRefetch(enable: Boolean): Builder {
            this.autoRefetch = enable
            return this
        }

        fun build() =
            RemoteConfigClient(
                context, environment, consumerId, authToken,
                fetchFrequencySecs, configurationNames, autoRefetch
            )
    }

    suspend fun getConfigFlow(configName: String) =
        configManager.retrieveConfigFlow(configName)

    suspend fun getAllConfigsFlow() =
        configManager.retrieveAllConfigsFlow()

    /**
     * runBlocking holds the calling thread until the local read completes.
     */
    fun getConfigBlocking(configName: String) =
        runBlocking { configManager.retrieveLocalConfig(configName) }

    fun getAllConfigsBlocking() =
        runBlocking { configManager.retrieveAllLocalConfigs() }

    fun setOnChangeListener(listener: ConfigChangeListener) {
        Companion.configChangeListener = listener
    }

    suspend fun getLatestConfig(configName: String) =
        configManager.getLatestConfig(configName)

    suspend fun getLocalCachedConfig(configName: String): JSONObject =
        configManager.retrieveLocalConfig(configName)

    private fun checkForEnvironmentChange() {
        val options = ClientConfigOptionsRepository(context)
        if (options.getCurrentEnvironmentUrl() != environment.url) {
            cancelFetchConfigJob()
            // Deletion runs in the background, so the constructor can return, and the new URL is
            // stored, before the old configs are gone.
            CoroutineScope(Dispatchers.IO).launch {
                configManager.deleteAllConfigs()
            }
            options.setCurrentEnvironmentUrl(environment.url)
        }
    }

    private fun cancelFetchConfigJob() {
        // Cancels every job with this tag, whichever client scheduled it.
        WorkManager.getInstance(context).cancelAllWorkByTag("FETCH_CONFIGS")
    }
}
