package com.miroro.amp.streamsplitterlogger

import android.util.Log
import com.miroro.sumo.wood_pile.WoodPile
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Logger that builds a log body for each message and stacks it on a [WoodPile] asynchronously
 * within [coroutineScope].
 *
 * Example usage:
 * ```
 * val logger = WoodPiler(woodPile)
 * logger.d("MyTag", "The message")
 * ```
 */
class WoodPiler(private val woodPile: WoodPile, val coroutineScope: CoroutineScope = GlobalScope) {

    /**
     * Call to invoke a debug log message.
     *
     * @param tag The tag identifier
     * @param msg The message to be logged
     * @param map Optional key, value pairs to be logged in addition to the tag and msg.
     */
    fun d(tag: String, msg: String, map: Map<String, Any?> = mapOf()) {
        try {
            log(createLogBody(tag, msg, "Debug", map))
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Couldn't create log message", e)
        }
    }

    /**
     * Call to invoke a info log message.
     *
     * @param tag The tag identifier
     * @param msg The message to be logged
     * @param map Optional key, value pairs to be logged in addition to the tag and msg.
     */
    fun i(tag: String, msg: String, map: Map<String, Any?> = mapOf()) {
        try {
            log(createLogBody(tag, msg, "Info", map))
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Couldn't create log message", e)
        }
    }

    /**
     * Call to invoke a warning log message.
     *
     * @param tag The tag identifier
     * @param msg The message to be logged
     * @param map Optional key, value pairs to be logged in addition to the tag and msg.
     */
    fun w(tag: String, msg: String, map: Map<String, Any?> = mapOf()) {
        try {
            log(createLogBody(tag, msg, "Warning", map))
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Couldn't create log message", e)
        }
    }

    /**
     * Call to invoke a error log message.
     *
     * @param tag The tag identifier
     * @param msg The message to be logged
     * @param map Optional key, value pairs to be logged in addition to the tag and msg.
     */
    fun e(tag: String, msg: String, map: Map<String, Any?> = mapOf()) {
        try {
            log(createLogBody(tag, msg, "Error", map))
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Couldn't create log message", e)
        }
    }

    private fun createLogBody(
        tag: String,
        msg: String,
        logLevel: String,
        map: Map<String, Any?> = mapOf()
    ) = LogBodyUtil.createLogBody(tag, msg, logLevel, @Suppress("UNCHECKED_CAST") (map as Map<String, Any>))

    private fun log(body: LinkedHashMap<String, Any>) {
        coroutineScope.launch {
            val time = ZonedDateTime.now()

            val log = com.miroro.sumo.wood_pile.Log(time, body)
            woodPile.stack(log)
        }
    }

    companion object {
        private const val TAG = "Logger"
    }
}
