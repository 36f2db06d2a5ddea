/*
 * Wraps the structured-logging Entry builder in static helpers, one for each pairing of log level
 * and outcome. Each helper runs the same fluent chain: it names the action, sets a State, attaches
 * the message and details map (plus the throwable when given), adds
 * SumoOptionsFactory.sumoOptionsMap as custom key-values, sets a correlation id, picks a LogLevel
 * and then logs. The helpers keep no state of their own, and the options map is read again on
 * every call. Only logSuccess, logDebug and logDebugError forward a caller's correlation id; the
 * rest pass an empty string.
 */
package com.miroro.sumo.common.utils

import com.miroro.sumo.common.models.SumoOptionsFactory
import com.miroro.sumo.logging.structured_logging_assistant.Entry
import com.miroro.sumo.logging.structured_logging_assistant.LogLevel
import com.miroro.sumo.logging.structured_logging_assistant.State

import java.util.HashMap

@SuppressWarnings("TooManyFunctions")
class SumoLogger {
    companion object {

        @JvmStatic
        @JvmOverloads
        fun logSuccess(
            action: String,
            detailMessage: String,
            detailsMap: HashMap<String, Any?> = HashMap(),
            correlationId: String = ""
        ) {
            Entry.makeANoteOf()
                .theAction(action)
                .withResult(State.success)
                .andDetails(detailMessage, detailsMap)
                .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                .andAddCorrelationId(correlationId)
                .thenComposeWith(LogLevel.info)
                .andLog()
        }

        /**
         * Records an error with its throwable. The err parameter separates this from the logError
         * overload that has no throwable, and the generated Java signatures such as
         * logError(String, String, Throwable) and logError(String, String) do not clash.
         */
        @JvmStatic
        @JvmOverloads
        fun logError(
            action: String,
            detailMessage: String,
            err: Throwable,
            detailsMap: HashMap<String, Any?> = HashMap(),
        ) {
            Entry.makeANoteOf()
                .theAction(action)
                .withResult(State.error)
                .andDetails(detailMessage, detailsMap, err)
                .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                .andAddCorrelationId("")
                .thenComposeWith(LogLevel.error)
                .andLog()
        }

        /**
         * Same outcome and level as the overload above, but it calls andDetails without a
         * throwable.
         */
        @JvmStatic
        @JvmOverloads
        fun logError(
            action: String,
            detailMessage: String,
            detailsMap: HashMap<String, Any?> = HashMap(),
        ) {
            Entry.makeANoteOf()
                .theAction(action)
                .withResult(State.error)
                .andDetails(detailMessage, detailsMap)
                .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                .andAddCorrelationId("")
                .thenComposeWith(LogLevel.error)
                .andLog()
        }

        /**
         * The entry is marked State.error even though it is logged at warn level, so its outcome
         * and its level differ.
         */
        @JvmStatic
        @JvmOverloads
        fun logWarn(
            action: String,
            detailMessage: String,
            err: Throwable,
            detailsMap: HashMap<String, Any?> = HashMap(),
        ) {
            Entry.makeANoteOf()
                .theAction(action)
                .withResult(State.error)
                .andDetails(detailMessage, detailsMap, err)
                .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                .andAddCorrelationId("")
                .thenComposeWith(LogLevel.warn)
                .andLog()
        }

        /**
         * Trace entries without a throwable are marked State.success.
         */
        @JvmStatic
        @JvmOverloads
        fun logTrace(
            action: String,
            detailMessage: String,
            detailsMap: HashMap<String, Any?> = HashMap(),
        ) {
            Entry.makeANoteOf()
                .theAction(action)
                .withResult(State.success)
                .andDetails(detailMessage, detailsMap)
                .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                .andAddCorrelationId("")
                .thenComposeWith(LogLevel.trace)
                .andLog()
        }

        /**
         * Unlike the logTrace overload with no throwable, this one marks the entry State.error
         * while keeping trace level.
         */
        @JvmStatic
        @JvmOverloads
        fun logTrace(
            action: String,
            detailMessage: String,
            err: Throwable,
            detailsMap: HashMap<String, Any?> = HashMap(),
        ) {
            Entry.makeANoteOf()
                .theAction(action)
                .withResult(State.error)
                .andDetails(detailMessage, detailsMap, err)
                .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                .andAddCorrelationId("")
                .thenComposeWith(LogLevel.trace)
                .andLog()
        }

        @JvmStatic
        @JvmOverloads
        fun logDebug(
            action: String,
            detailMessage: String,
            detailsMap: HashMap<String, Any?> = HashMap(),
            correlationId: String = "",
        ) {
            Entry.makeANoteOf()
                .theAction(action)
                .withResult(State.success)
                .andDetails(detailMessage, detailsMap)
                .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                .andAddCorrelationId(correlationId)
                .thenComposeWith(LogLevel.debug)
                .andLog()
        }

        /**
         * Logs an error outcome at debug level. Here err is nullable, unlike in the other helpers
         * that take a throwable, and the caller's correlationId is forwarded.
         */
        @JvmStatic
        @JvmOverloads
        fun logDebugError(
            action: String,
            detailMessage: String,
            err: Throwable? = null,
            detailsMap: HashMap<String, Any?> = HashMap(),
            correlationId: String = "",
        ) {
            // Chooses the andDetails overload: the one without a throwable when err is null, and
            // otherwise the one that takes err, which is smart-cast to non-null in the else
            // branch.
            if (err == null)
                Entry.makeANoteOf()
                    .theAction(action)
                    .withResult(State.error)
                    .andDetails(detailMessage, detailsMap)
                    .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                    .andAddCorrelationId(correlationId)
                    .thenComposeWith(LogLevel.debug)
                    .andLog()
            else
                Entry.makeANoteOf()
                    .theAction(action)
                    .withResult(State.error)
                    .andDetails(detailMessage, detailsMap, err)
                    .andCustomKeyValues(SumoOptionsFactory.sumoOptionsMap)
                    .andAddCorrelationId(correlationId)
                    .thenComposeWith(LogLevel.debug)
                    .andLog()

        }


    }
}
