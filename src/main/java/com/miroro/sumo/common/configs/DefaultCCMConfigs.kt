/*
 * Supplies built-in fallback values for remote config keys, such as log endpoint, batching, SDK
 * version checks and log level, as a JSONObject chosen by ConfigServiceEnvironment. PROD receives
 * the shared base object itself. Every other environment receives a copy with its endpoint hosts
 * replaced. Hosts are stored without a scheme, and the protocol keys hold the scheme separately.
 */
package com.miroro.sumo.common.configs

import com.miroro.sumo.remoteconfig.model.ConfigServiceEnvironment
import org.json.JSONObject

internal object DefaultCCMConfigs {
    private val config = JSONObject()

    init {
        config.put("enableAndroidSdkVersionValidation", false)
        config.put("androidSdkSupportedVersions", "0.0.0")
        config.put("protocolForSplunkEndpoint", "https")
        config.put("splunkEndpoint", "analytics.mobile.company.example/analytics/sumo/mobileclientlogging")
        config.put("logPostInterval", 60)
        config.put("logBatchSize", 100)
        config.put("androidSdkWarningVersions", "0.0.0")
        config.put("profileApiUrl", "developer.api.company.example/api-proxy/service/sms/sumo/v1/nextgen/graphql")
        config.put("protocolForProfileAPiUrl", "https")
        config.put("androidSdkLatestVersion", "1.0.0")
        config.put("defaultLogLevel", "error")
    }

    fun getConfigs(environment: ConfigServiceEnvironment): JSONObject {
        return when (environment) {
            ConfigServiceEnvironment.PROD -> {
                // This is the single shared instance, so any caller that mutates it also changes
                // the defaults later PROD callers see.
                config
            }

            ConfigServiceEnvironment.EXT_PROD -> {
                // Serialising and reparsing gives an independent copy, so put leaves the base
                // config unchanged; put returns the same object, which allows chaining.
                JSONObject(config.toString()).put(
                    "profileApiUrl", "developer.api.us.company.example/api-proxy/service/sms/faassumo/v1/nextgen/graphql"
                )
            }

            ConfigServiceEnvironment.EXT_STAGE -> {
                JSONObject(config.toString()).put(
                    "splunkEndpoint",
                    "analytics-stg0.mobile.company.example/analytics/sumo/mobileclientlogging"
                ).put(
                    "profileApiUrl", "developer.api.us.stg.company.example/api-proxy/service/sms/faassumo/v1/nextgen/graphql"
                )
            }

            // All other environments use the staging endpoints.
            else -> {
                JSONObject(config.toString()).put(
                    "splunkEndpoint",
                    "analytics-stg0.mobile.company.example/analytics/sumo/mobileclientlogging"
                ).put(
                    "profileApiUrl", "developer.api.stg.company.example/api-proxy/service/sms/sumo/v1/nextgen/graphql"
                )
            }
        }
    }
}
