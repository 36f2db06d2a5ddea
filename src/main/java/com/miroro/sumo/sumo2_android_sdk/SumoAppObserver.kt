/*
 * Observes a lifecycle and, on its create event, first initialises the log sender and then fetches
 * the message-received logger from the application's Hilt component. The entry point is resolved
 * once, when the observer is built, so the context's application must host a Hilt component.
 */
package com.miroro.sumo.sumo2_android_sdk

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.miroro.sumo.common.configs.ConfigUseCase
import dagger.hilt.android.EntryPointAccessors

class SumoAppObserver(val context: Context) : LifecycleObserver {
    private var applicationObserverHiltEntryPoint = EntryPointAccessors.fromApplication(
        context, SumoEntryPoint::class.java
    )

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onActivityCreated() {
        startMessageReceivedLogger()
    }

    private fun startMessageReceivedLogger(){
        initSLA()
        // The returned logger is not stored; only the lookup runs here.
        applicationObserverHiltEntryPoint.messageReceivedLogger()

    }
    private fun initSLA() {
        SplunkLogInitUseCase(null, context).initSplunkLogger()
    }
    interface SumoEntryPoint {
        fun messageReceivedLogger() : MessageReceivedLogger
        fun sumoSdkConfigUseCase() : ConfigUseCase
    }
}
