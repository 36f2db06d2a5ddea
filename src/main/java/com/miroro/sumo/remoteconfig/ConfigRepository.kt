/*
 * Keeps named JSON configs in a local database and refreshes them from a remote config service.
 * getLatestConfig asks getRemoteConfig for the newest copy, stores it with saveConfig, then reads
 * it back through retrieveLocalConfig. Remote failures arrive as RemoteConfigException, and in
 * that case the stored copy is returned instead. DAO and network calls run on the injected
 * dispatcher, which defaults to IO. Factory builds the DAO and service that a repository needs.
 */
package com.miroro.sumo.remoteconfig

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.miroro.sumo.remoteconfig.database.Config
import com.miroro.sumo.remoteconfig.database.ConfigDao
import com.miroro.sumo.remoteconfig.database.ConfigDatabase
import com.miroro.sumo.remoteconfig.model.ConfigServiceEnvironment
import com.miroro.sumo.remoteconfig.network.CCMService
import com.miroro.sumo.remoteconfig.network.RetrofitClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.time.ZonedDateTime

/**
 * Repository for retrieving & storing remote config.
 */
class ConfigRepository(
    private val configDao: ConfigDao,
    private val ccmService: CCMService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    companion object {
        const val CONFIG_DB = "config-db"
        const val CONFIG_NAME = "configName"
        const val FETCH_CONFIG_TAG = "FETCH_CONFIGS"
        const val DEFAULT_FETCH_FREQUENCY_SECS = 900L // once every 15mins
    }

    private val tag = javaClass.simpleName

    /**
     * Only obtaining the DAO flow runs inside withContext; the flow is handed to a wrapper that
     * yields JSONObject values, and its later collection happens wherever the caller collects it.
     */
    suspend fun retrieveConfigFlow(configName: String): Flow<JSONObject> {
        return withContext(dispatcher) {
            ConfigRepositoryRetrieveConfigFlowInvokeSuspendInlinedMapClosure2x1(configDao.getConfigFlow(configName))
        }
    }

    suspend fun retrieveAllConfigsFlow(): Flow<JSONObject> {
        return withContext(dispatcher) {
            ConfigRepositoryRetrieveAllConfigsFlowInvokeSuspendInlinedMapClosure2x1(configDao.getAllConfigsFlow())
        }
    }

    /**
     * Looks for config in the local database.
     */
    suspend fun retrieveLocalConfig(configName: String): JSONObject {
        return withContext(dispatcher) {
            // Wraps the stored value under its name, so "theme" stored as {"dark":true} yields
            // {"theme":{"dark":true}}; an absent row yields an empty object rather than null.
            configDao.getConfig(configName)?.run {
                // returns the config JSON
                JSONObject().put(this.configName, config)
            } ?: JSONObject()
        }
    }

    suspend fun retrieveAllLocalConfigs(): JSONObject {
        return withContext(dispatcher) {
            // A null or empty result both give {}; otherwise the shape is
            // {"results":[{name1:cfg1},{name2:cfg2}]} in the order the DAO returns the rows.
            configDao.getAllConfigs()?.takeIf { it.isNotEmpty() }?.run {
                JSONArray().apply {
                    for (c in this@run) {
                        put(JSONObject().put(c.configName, c.config))
                    }
                }.let { contentsArray ->
                    JSONObject().put("results", contentsArray)
                }
            } ?: JSONObject()
        }
    }

    /**
     * Saves config to local database.
     */
    suspend fun saveConfig(configName: String, jsonObject: JSONObject) {
        // The timestamp is taken before switching dispatchers and records when the save was
        // requested.
        val cfg = Config(configName, ZonedDateTime.now(), jsonObject)
        withContext(dispatcher) {
            configDao.addConfig(cfg)
        }
    }

    /**
     * Retrieves latest config from remote service and saves to local database.
     */
    suspend fun getLatestConfig(configName: String): JSONObject {
        // Only RemoteConfigException is caught, so database or JSON errors still propagate to the
        // caller.
        return withContext(dispatcher) {
            try {
                val remoteJsonObject = getRemoteConfig(configName)
                saveConfig(configName, remoteJsonObject)
                // On success the result is read back from the database, so it has the same wrapped
                // {name: config} shape as retrieveLocalConfig rather than the raw remote object.
                retrieveLocalConfig(configName)
            } catch (e: RemoteConfigException) {
                // fall down to retrieveLocalConfig
                retrieveLocalConfig(configName)
            }
        }
    }

    /**
     * Deletes a config locally.
     */
    suspend fun deleteConfig(configName: String) {
        withContext(dispatcher) {
            configDao.removeConfig(configName)
        }
    }

    /**
     * Deletes all configs locally.
     */
    suspend fun deleteAllConfigs() {
        withContext(dispatcher) {
            configDao.clearTable()
        }
    }

    /**
     * Throws JSONException when a stored row exists but its value under configName is not a JSON
     * object.
     */
    @Throws(JSONException::class)
    suspend fun canTriggerOnChangeListener(configName: String, ccmConfig: JSONObject): Boolean {
        val localConfig = retrieveLocalConfig(configName)
        // Returns true when nothing is stored locally or when the serialized texts differ; equal
        // text means no change.
        val isSame = (localConfig.length() > 0) &&
                (localConfig.getJSONObject(configName).toString() == ccmConfig.toString())
        return (!isSame)
    }

    /**
     * Retrieves latest config from remote service.
     */
    suspend fun getRemoteConfig(configName: String): JSONObject {
        return withContext(dispatcher) {
            try {
                val response = ccmService.getConfig(configName)

                if (response.isSuccessful) {
                    // The body is re-serialized with Gson and parsed by JSONObject so callers get
                    // org.json types.
                    val ccmConfigJson = JSONObject(Gson().toJson(response.body()))
                    Log.d(
                        tag,
                        "successfully retrieved config. configName=$configName, config=$ccmConfigJson"
                    )
                    ccmConfigJson
                } else {
                    // A non-successful HTTP response becomes a RemoteConfigException carrying the
                    // status code; the error body is only logged.
                    val errorMsg =
                        "Failed to retrieve config from ccmService. configName=$configName, " +
                                "httpStatus=${response.code()}"
                    Log.e(tag, "Error: '${response.errorBody()?.string()}', $errorMsg")
                    throw RemoteConfigException(errorMsg)
                }
            } catch (e: IOException) {
                Log.e(tag, "Failed to retrieve config from ccmService. configName=$configName", e)
                throw RemoteConfigException(e)
            }
        }
    }

    data class Factory(
        val context: Context,
        val consumerId: String,
        val authToken: String,
        val env: ConfigServiceEnvironment,
        val url: String,
    ) {

        /**
         * The database and service are obtained once when the Factory is constructed, so every
         * create() call shares them.
         */
        private val configDatabase = ConfigDatabase.getInstance(context)
        private val ccmService = RetrofitClient.getCCMService(consumerId, authToken, env, url)

        fun create(): ConfigRepository {
            return ConfigRepository(configDatabase.configDao(), ccmService)
        }
    }
}
