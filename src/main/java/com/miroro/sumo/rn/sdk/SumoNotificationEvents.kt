/*
 * Forwards three kinds of notification events from the Sumo SDK to the React Native JavaScript
 * side. setupEvents starts one coroutine per event flow. Each collected SumoNotificationMessage is
 * converted to a WritableMap and emitted through the device event emitter under its own event
 * name. Nothing is emitted until setupEvents has been called.
 */
package com.miroro.sumo.rn.sdk

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import com.miroro.sumo.sumo2_android_sdk.Sumo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SumoNotificationEvents (private val sumo: Sumo, private val reactContext: ReactContext) {

    /**
     * Each call starts three more collectors that are not cancelled here, so calling it twice
     * emits every event twice.
     */
    fun setupEvents() {
        collectAndReEmitForegroundEvent()
        collectAndReEmitBackgroundEvent()
        collectAndReEmitContentAvailableEvent()
    }

    private fun collectAndReEmitForegroundEvent() {
        // launch returns at once, and collect keeps the coroutine suspended for as long as the
        // flow keeps producing.
        GlobalScope.launch {
            sumo.onForegroundNotificationEvent().collect { onForegroundSumoNotificationEvent(it) }
        }
    }

    private fun collectAndReEmitBackgroundEvent() {
        GlobalScope.launch {
            sumo.onBackgroundNotificationEvent().collect { onBackgroundSumoNotificationEvent(it) }
        }
    }

    private fun collectAndReEmitContentAvailableEvent() {
        GlobalScope.launch {
            sumo.onContentAvailableNotificationEvent().collect { onContentAvailableSumoNotificationEvent(it) }
        }
    }

    /**
     * Foreground, background and content-available messages share one payload shape and differ
     * only in event name.
     */
    private fun onForegroundSumoNotificationEvent(it: SumoNotificationMessage) {
        fireEvent("onForegroundNotification", it.toWritableMap())
    }

    private fun onBackgroundSumoNotificationEvent(it: SumoNotificationMessage) {
        fireEvent("onBackgroundNotification", it.toWritableMap())
    }

    private fun onContentAvailableSumoNotificationEvent(it: SumoNotificationMessage) {
        fireEvent("onContentAvailableNotification", it.toWritableMap())
    }

    /**
     * JavaScript listeners subscribe by these exact names, so renaming an event string breaks
     * them.
     */
    private fun fireEvent(eventName: String, eventPayload: WritableMap) {
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, eventPayload)
    }

    // On failure the map is returned with whatever fields were filled before the error.
    private fun SumoNotificationMessage.toWritableMap(): WritableMap {
        val writableMap = Arguments.createMap()
        runCatching {
            writableMap.apply {
                putString("title", title)
                putString("body", body)
                putString("sound", sound)
                putInt("contentAvailable", contentAvailable)
                putInt("mutableContent", mutableContent)
                // customData entries go into a nested map under the customData key, with values
                // written as strings.
                Arguments.createMap().also { customDataMap ->
                    customData.entries.forEach { customDataMap.putString(it.key, it.value) }
                }.also { putMap("customData", it) }
            }
        }
        return writableMap
    }

}
