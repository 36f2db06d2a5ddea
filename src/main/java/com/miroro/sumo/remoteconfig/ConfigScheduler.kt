/*
 * Schedules a periodic background fetch of the named configurations through WorkManager as soon as
 * a ConfigScheduler is constructed. The constructor checks the names, packs them with the URL,
 * consumer id and auth token into input data, and enqueues a unique periodic ConfigWorker request
 * that runs only while a network is connected.
 */
package com.miroro.sumo.remoteconfig

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.miroro.sumo.remoteconfig.model.ConfigServiceEnvironment
import java.util.concurrent.TimeUnit

internal class ConfigScheduler(
    private val context: Context,
    private val consumerId: String,
    private val authToken: String,
    private val configurationNames: List<String>,
    private var url: String,
    private val fetchFrequencySecs: Long
) {

    companion object {
        /**
         * Input-data keys for the request built in init; URL_KEY stores its value under the string
         * ENV_KEY.
         */
        const val CONFIG_NAMES_KEY = "CONFIG_NAMES_KEY"
        const val URL_KEY = "ENV_KEY"
        const val CONSUMER_ID = "CONSUMER_ID"
        const val AUTH_TOKEN = "AUTH_TOKEN"
    }

    private val operation: Operation
    val configsWorkRequest: PeriodicWorkRequest

    init {
        // An empty list throws before anything is enqueued, so no work is scheduled.
        if (configurationNames.isEmpty()) {
            throw IllegalArgumentException(
                "Invalid |configurationNames|. " +
                        "|configurationNames| cannot be empty. " +
                        "configurationNames=$configurationNames"
            )
        }

        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val data = Data.Builder()
            .putAll(
                hashMapOf<String, Any>(
                    CONFIG_NAMES_KEY to configurationNames.toString(),
                    URL_KEY to getCCMUrl(),
                    CONSUMER_ID to consumerId,
                    AUTH_TOKEN to authToken
                )
            )
            .build()


        // WorkManager raises intervals below its 15-minute minimum to that minimum.
        configsWorkRequest = PeriodicWorkRequest.Builder(ConfigWorker::class.java, fetchFrequencySecs, TimeUnit.SECONDS)
            .addTag("FETCH_CONFIGS")
            .setConstraints(constraints)
            .setInputData(data)
            .keepResultsForAtLeast(5, TimeUnit.MINUTES)
            .build()

        // With KEEP, an already enqueued "FETCH_CONFIGS" work stays, and configsWorkRequest is
        // then not the one running.
        operation = WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "FETCH_CONFIGS", ExistingPeriodicWorkPolicy.KEEP, configsWorkRequest
        )
    }

    // Falls back to the stage environment when no URL is configured
    private fun getCCMUrl(): String {
        // isBlank also treats whitespace-only URLs such as "  " as missing.
        return if (url.isBlank()) {
            ConfigServiceEnvironment.STAGE.url
        } else {
            url
        }
    }

}
