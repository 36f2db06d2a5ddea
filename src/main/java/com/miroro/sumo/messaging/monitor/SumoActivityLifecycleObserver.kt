/*
 * Maps the lifecycle events of whatever owner this observer is added to onto the shared
 * SumoApplicationState.isInForeground flag. Create, start and resume set the flag to true, while
 * pause, stop and destroy set it to false. The observer keeps no state of its own, so the flag
 * reflects only the most recent event from any owner it observes.
 */
package com.miroro.sumo.messaging.monitor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import javax.inject.Inject
import timber.log.Timber

class SumoActivityLifecycleObserver @Inject constructor(): LifecycleObserver {
    /**
     * A pause already counts as background, so an owner that is paused but still visible reads as
     * not in the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPaused() {
        Timber.d("Detected activity has moved to Paused State")
        SumoApplicationState.isInForeground = false
        Timber.d("Foreground state is set to ${SumoApplicationState.isInForeground}")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onActivityStarted() {
        Timber.d("Detected activity has moved to Started State")
        SumoApplicationState.isInForeground = true
        Timber.d("Foreground state is set to ${SumoApplicationState.isInForeground}")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroyed() {
        Timber.d("Detected activity has moved to Destroyed State")
        SumoApplicationState.isInForeground = false
        Timber.d("Foreground state is set to ${SumoApplicationState.isInForeground}")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityStopped() {
        Timber.d("Detected activity has moved to Stopped State")
        SumoApplicationState.isInForeground = false
        Timber.d("Foreground state is set to ${SumoApplicationState.isInForeground}")
    }

    /**
     * The flag becomes true at creation, before start, and stays true until the next pause, stop
     * or destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onActivityCreated() {
        Timber.d("Detected activity has moved to Created State")
        SumoApplicationState.isInForeground = true
        Timber.d("Foreground state is set to ${SumoApplicationState.isInForeground}")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResumed() {
        Timber.d("Detected activity has moved to Resumed State")
        SumoApplicationState.isInForeground = true
        Timber.d("Foreground state is set to ${SumoApplicationState.isInForeground}")
    }
}
