package com.miroro.sumo.common.configs

import com.google.gson.internal.LinkedTreeMap
import com.miroro.sumo.common.models.HttpConstants
import com.miroro.sumo.common.models.SumoOptionsFactory
import com.miroro.sumo.common.utils.ConfigHelper
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.common.utils.exceptions.SumoSdkConfigException
import com.miroro.sumo.remoteconfig.ConfigRepository
import com.miroro.sumo.remoteconfig.RemoteConfigClient
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

/**
 * ConfigUseCase is responsible for fetching and managing configurations
 * from remote or default sources. It provides methods to get SDK configuration
 * values from the held configuration object.
 */
@Singleton
class ConfigUseCase
    @Inject
    constructor(
        private val remoteConfigClient: RemoteConfigClient,
    ) {
        var sumoSdkConfig: JSONObject = JSONObject()

        /**
         * Refreshes the RemoteConfigClient with the current environment, authToken, and consumerId.
         */
        fun refreshRemoteConfigClient() {
            remoteConfigClient.environment = ConfigHelper.getConfigServiceEnvironment()
            remoteConfigClient.authToken = SumoOptionsFactory.sumoOptions.authToken
            remoteConfigClient.consumerId = SumoOptionsFactory.sumoOptions.consumerId
            remoteConfigClient.configManager = with(remoteConfigClient) {
                ConfigRepository.Factory(context, consumerId, authToken, environment, environment.url).create()
            }
        }

        /**
         * Fetches all configurations remotely, or defaults if remote configuration fetch fails.
         * Stores the result in sumoSdkConfig for later access.
         */
        suspend fun getAllConfigs() {
            try {
                withTimeout(HttpConstants.HTTP_REQUEST_TIMEOUT.value) {
                    val ccmConfigs = remoteConfigClient.getLatestConfig(SUMO_SDK_CONFIG_NAME)
                    sumoSdkConfig = (ccmConfigs as JSONObject).getJSONObject(SUMO_SDK_CONFIG_NAME)
                    SumoLogger.logTrace(
                        "sumoSdkConfig",
                        "get latest configurations: sumoSdkConfig=$sumoSdkConfig",
                    )
                }
            } catch (e: Throwable) {
                getAllConfigsErrorHandler(remoteConfigClient, e)
            }
        }

        /**
         * Constructs and returns the Splunk endpoint URL using the protocol and endpoint host from config.
         * Throws an exception if any required value is missing.
         */
        fun getSplunkEndpoint(): String {
            try {
                val splunkProtocol = sumoSdkConfig.get("protocolForSplunkEndpoint")
                val splunkEndpoint = sumoSdkConfig.get("splunkEndpoint")
                return "$splunkProtocol://$splunkEndpoint"
            } catch (throwable: Throwable) {
                throw SumoSdkConfigException("sumoSdkConfig=$sumoSdkConfig", throwable)
            }
        }

        /**
         * Returns the log post interval from the config. Throws an exception if the value is missing or invalid.
         */
        fun getLogPostInterval(): Int {
            try {
                val postInterval = sumoSdkConfig.get("logPostInterval")
                return postInterval.toString().toDouble().toInt()
            } catch (throwable: Throwable) {
                throw SumoSdkConfigException("sumoSdkConfig=$sumoSdkConfig", throwable)
            }
        }

        /**
         * Returns the log batch size from the config. Throws an exception if the value is missing or invalid.
         */
        fun getLogBatchSize(): Int {
            try {
                val batchSize = sumoSdkConfig.get("logBatchSize")
                return batchSize.toString().toDouble().toInt()
            } catch (throwable: Throwable) {
                throw SumoSdkConfigException("sumoSdkConfig=$sumoSdkConfig", throwable)
            }
        }

        /**
         * Constructs and returns the profile API URL using the protocol and host from config.
         * Throws an exception if any required value is missing.
         */
        fun getProfileApiUrl(): String {
            try {
                val protocol = sumoSdkConfig.get("protocolForProfileAPiUrl")
                val profileApiUrl = sumoSdkConfig.get("profileApiUrl")
                return "$protocol://$profileApiUrl"
            } catch (throwable: Throwable) {
                throw SumoSdkConfigException("sumoSdkConfig=$sumoSdkConfig", throwable)
            }
        }

        /**
         * Returns whether Android SDK version validation is enabled from the config.
         * Throws an exception if the value is missing or invalid.
         */
        fun getEnableAndroidSdkVersionValidation(): Boolean {
            try {
                return sumoSdkConfig.getBoolean("enableAndroidSdkVersionValidation")
            } catch (throwable: Throwable) {
                throw SumoSdkConfigException("sumoSdkConfig=$sumoSdkConfig", throwable)
            }
        }

        /**
         * Returns the latest Android SDK version from the config.
         * Throws an exception if the value is missing or invalid.
         */
        fun getAndroidSdkLatestVersion(): String {
            try {
                return sumoSdkConfig.getString("androidSdkLatestVersion")
            } catch (throwable: Throwable) {
                throw SumoSdkConfigException("sumoSdkConfig=$sumoSdkConfig", throwable)
            }
        }

        /**
         * Returns the list of supported Android SDK versions from the config.
         * Throws an exception if the value is missing or invalid.
         */
        fun getAndroidSdkSupportedVersions(): List<String> {
            try {
                return (sumoSdkConfig.get("androidSdkSupportedVersions") as LinkedTreeMap<*, *>)["values"] as List<String>
            } catch (throwable: Throwable) {
                throw SumoSdkConfigException("sumoSdkConfig=$sumoSdkConfig", throwable)
            }
        }

        /**
         * Returns the list of Android SDK versions that trigger warnings from the config.
         * Throws an exception if the value is missing or invalid.
         */
        fun getAndroidSdkWarningVersions(): List<String> {
            try {
                return (sumoSdkConfig.get("androidSdkWarningVersions") as LinkedTreeMap<*, *>)["values"] as List<String>
            } catch (throwable: Throwable) {
                throw SumoSdkConfigException("sumoSdkConfig=$sumoSdkConfig", throwable)
            }
        }

        /**
         * Returns the default log level from the config.
         * Throws an exception if the value is missing or invalid.
         */
        fun getDefaultLogLevel(): String {
            try {
                return sumoSdkConfig.getString("defaultLogLevel")
            } catch (throwable: Throwable) {
                throw SumoSdkConfigException("sumoSdkConfig=$sumoSdkConfig", throwable)
            }
        }

        /**
         * Handles errors during config fetch and falls back to default configs.
         * Logs a warning and replaces sumoSdkConfig with defaults for the client's environment.
         */
        private fun getAllConfigsErrorHandler(
            rcc: RemoteConfigClient,
            throwable: Throwable,
        ) {
            SumoLogger.logWarn(
                "getAllConfigs",
                "Failed to retrieve configs remotely hence using defaults",
                throwable,
            )
            sumoSdkConfig = DefaultCCMConfigs.getConfigs(rcc.environment)
        }

        companion object {
            const val SUMO_SDK_CONFIG_NAME = "CentralizedSDKConfig"
        }
    }
