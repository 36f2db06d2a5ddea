/*
 * Fetches each named remote configuration in a background WorkManager job and reports the changed
 * ones to the app. The constructor reads the config names, service url, consumer id and auth token
 * from the input data and builds a ConfigRepository from them. doWork then fetches each name and
 * asks the repository whether the response should trigger the change listener; if so, it saves and
 * collects that response. After the loop, one callback receives everything collected.
 */
package com.miroro.sumo.remoteconfig

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.miroro.sumo.remoteconfig.model.ConfigServiceEnvironment
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.CoroutineDispatcher

internal class ConfigWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        const val TAG = "ConfigWorker"
    }

    val configurationNames: List<String>
    private val consumerId: String
    private val authToken: String
    private val configManager: ConfigRepository
    val url: String

    var dispatcher: CoroutineDispatcher = Dispatchers.IO

    init {
        val data = params.inputData.keyValueMap
        // The names arrive as one list-style string, such as "[a, b]", and are split into a list
        // of names.
        configurationNames = commaDelimitedStringToList(data.getOrDefault("CONFIG_NAMES_KEY", "") as String)
        url = data.getOrDefault("ENV_KEY", ConfigServiceEnvironment.STAGE.url) as String
        // These two keys have no default, so the cast throws while the worker is being built if
        // either key is missing.
        consumerId = data["CONSUMER_ID"] as String
        authToken = data["AUTH_TOKEN"] as String
        configManager = ConfigRepository.Factory(
            context,
            consumerId,
            authToken,
            ConfigServiceEnvironment.STAGE,
            url
        ).create()
    }

    override suspend fun doWork(): Result {
        try {
            var hasConfigsChanged = false
            val changedConfigs = JSONArray()
            // The loop runs on dispatcher, which is Dispatchers.IO unless reassigned before doWork
            // runs.
            withContext(dispatcher) {
                configurationNames.forEach { configName ->
                    Log.d(TAG, "Updating config: configName=${configName}")
                    val configServerResponse: JSONObject

                    try {
                        configServerResponse = configManager.getRemoteConfig(configName = configName)
                        val isConfigChangeListenerInvoked: Boolean = configManager.canTriggerOnChangeListener(
                            configName,
                            configServerResponse
                        )
                        if (isConfigChangeListenerInvoked) {
                            hasConfigsChanged = true
                            changedConfigs.put(JSONObject().put(configName, configServerResponse))
                            // Save the response
                            configManager.saveConfig(
                                configName = configName,
                                jsonObject = configServerResponse
                            )

                            Log.d(TAG,"successfully saved config. configName=${configName}, config=${configServerResponse}")
                        }
                    } catch (e: RemoteConfigException) {
                        Log.e(TAG, "", e)
                    }
                }
            }
            // The listener is called once, with {"results": [{name: response}, ...]} in the order
            // the changes were found, and only if at least one config changed.
            if (hasConfigsChanged) {
                // Notify App about configuration changes
                RemoteConfigClient.configChangeListener?.onConfigChange(
                    JSONObject().put("results", changedConfigs)
                )
            }
            Log.d(TAG, "work complete")
        } catch (e: IOException) {
            Log.e(TAG, e.message.toString())
            val outputData = Data.Builder()
                .put("error", JSONObject().put("error", e.message)
                    .toString()).build()
            return Result.failure(outputData)
        }
        return Result.success()
    }

    /**
     * Strips one pair of surrounding brackets and splits on comma plus space, so "[a, b]" becomes
     * ["a", "b"].
     */
    private fun commaDelimitedStringToList(cdString: String) =
        cdString.removeSurrounding(
            prefix = "[",
            suffix = "]"
        ).split(", ")
}
