/*
 * Sets up the Splunk log sink behind the structured-logging Entry API. Endpoint, batch size and
 * post interval come from the optional ConfigUseCase, and any value it lacks is filled from the
 * PROD defaults in DefaultCCMConfigs. After Entry.createSplunkLogger succeeds, an info entry
 * records the settings that were read. A SumoSdkConfigException raised during setup is logged as
 * an error instead of propagating. A null ConfigUseCase means all three values come from the
 * defaults.
 */
package com.miroro.sumo.sumo2_android_sdk

import android.content.Context

import com.miroro.sumo.common.configs.ConfigUseCase
import com.miroro.sumo.common.configs.DefaultCCMConfigs
import com.miroro.sumo.common.models.SumoOptionsFactory
import com.miroro.sumo.common.utils.exceptions.SumoSdkConfigException
import com.miroro.sumo.logging.structured_logging_assistant.Entry
import com.miroro.sumo.logging.structured_logging_assistant.LogLevel
import com.miroro.sumo.logging.structured_logging_assistant.State
import com.miroro.sumo.remoteconfig.model.ConfigServiceEnvironment

import org.json.JSONObject

/**
 * [SplunkLogInitUseCase] is responsible for initializing Splunk logging.
 */
class SplunkLogInitUseCase(
    private val sumoConfigUseCase: ConfigUseCase?,
    val context: Context
) {
    /**
     * Initializes Splunk logging using configuration values.
     * Logs success or failure of the initialization process.
     */
    fun initSplunkLogger() {
        try {
            // The endpoint falls back when the use case is null or returns null; the default is
            // the configured protocol and host joined by "://".
            val splunkEndpoint = sumoConfigUseCase?.getSplunkEndpoint()
                ?: getDefaultSplunkEndpoint()

            val logBatchSize = sumoConfigUseCase?.getLogBatchSize()

            val logPostInterval = sumoConfigUseCase?.getLogPostInterval()

            // getDefaultConfigs is called again for each missing value, so a null batch size and a
            // null interval cause two separate default lookups.
            Entry.createSplunkLogger(
                context,
                splunkEndpoint,
                logBatchSize ?: getDefaultConfigs().getInt("logBatchSize"),
                logPostInterval ?: getDefaultConfigs().getInt("logPostInterval")
            )

            // The logged sendInterval and batchSize are the raw config values, not the ones passed
            // to createSplunkLogger, so when a default was used they appear as the string "null".
            Entry
                .makeANoteOf()
                .theAction("createSplunkLogger")
                .withResult(State.success)
                .andDetails(
                    "Successfully Created Splunk Logger",
                    linkedMapOf("splunkEndpoint" to splunkEndpoint, "sendInterval" to logPostInterval.toString(), "batchSize" to logBatchSize.toString())
                )
                .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                .andAddCorrelationId("")
                .thenComposeWith(LogLevel.info)
                .andLog()
        } catch(e : SumoSdkConfigException){
            // Only SumoSdkConfigException is handled here; any other exception from config lookup
            // or logger creation propagates to the caller.
            logCreateSplunkError(e)
        }
    }
    private fun logCreateSplunkError(e: Exception) {
        Entry
            .makeANoteOf()
            .theAction("createSplunkLogger")
            .withResult(State.error)
            .andDetails(
                "Failed to Create Splunk Logger",
                e
            )
            .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
            .andAddCorrelationId("")
            .thenComposeWith(LogLevel.error)
            .andLog()
    }
    /**
     * Records the caller's message and exception with an error state but at warn level.
     */
    private fun logCreateSplunkWarn(message: String, e: Exception) {
        Entry
            .makeANoteOf()
            .theAction("createSplunkLogger")
            .withResult(State.error)
            .andDetails(
                message,
                e
            )
            .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
            .andAddCorrelationId("")
            .thenComposeWith(LogLevel.warn)
            .andLog()
    }

    /**
     * Always reads the PROD defaults, whatever environment the ConfigUseCase serves.
     */
    private fun getDefaultConfigs(): JSONObject {
        return DefaultCCMConfigs.getConfigs(ConfigServiceEnvironment.PROD)
    }

    private fun getDefaultSplunkEndpoint(): String {
        val defaultConfigs = getDefaultConfigs()
        // JSONObject.get throws a JSONException if either key is missing from the defaults.
        return "${defaultConfigs.get("protocolForSplunkEndpoint")}://${defaultConfigs.get("splunkEndpoint")}"
    }
}
