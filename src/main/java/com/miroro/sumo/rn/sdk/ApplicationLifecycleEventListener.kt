/*
 * Keeps the shared SumoApplicationState foreground flag in step with the React Native host
 * lifecycle. On each resume it also re-emits the host activity's intent to the Sumo notification
 * event bus. Pause and destroy both clear the flag.
 */
package com.miroro.sumo.rn.sdk

import android.app.Activity
import com.facebook.react.bridge.LifecycleEventListener
import com.miroro.sumo.messaging.monitor.SumoApplicationState
import com.miroro.sumo.sumo2_android_sdk.Sumo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * When activity is null, resume only sets the flag and emits nothing.
 */
class ApplicationLifecycleEventListener(
    private val sumo: Sumo,
    private val activity: Activity?
) : LifecycleEventListener {

    override fun onHostResume() {
        SumoApplicationState.isInForeground = true
        // GlobalScope is not tied to the host lifecycle, so the emit still happens if the host
        // pauses during the delay.
        GlobalScope.launch {
            // Forward the host activity's intent to the notification bus after a short delay
            activity?.intent?.let {
                delay(1_000)
                sumo.getSumoNotificationEventBusInstance().emitNotificationToBackgroundFlow(it)
            }
        }
    }

    override fun onHostPause() {
        SumoApplicationState.isInForeground = false
    }

    override fun onHostDestroy() {
        SumoApplicationState.isInForeground = false
    }
}
