/*
 * Registers an injected lifecycle observer when the activity is created and forwards intents to
 * the notification event bus on a Default-dispatcher coroutine. The launch intent is sent at most
 * once per instance, from onStart, while each later intent from onNewIntent is sent too. Both
 * injected fields must be set before onCreate, since lateinit throws if read unset.
 */
package com.miroro.sumo.sumo2_android_sdk

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.messaging.events.SumoNotificationEventBus
import com.miroro.sumo.messaging.monitor.SumoActivityLifecycleObserver
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**Base appcompat activity that forwards its intents to the notification event bus */
open class SumoAppCompatActivity : AppCompatActivity() {
    @Inject
    lateinit var sumoActivityLifecycleObserver: SumoActivityLifecycleObserver

    @Inject
    lateinit var sumoNotificationEventBus: SumoNotificationEventBus

    private val emitScope = CoroutineScope(Dispatchers.Default)

    /**
     * onStart runs on every return to the foreground, so this flag keeps the launch intent from
     * being re-emitted; it is not saved, so a recreated activity sends it again.
     */
    private var launchIntentEmitted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(sumoActivityLifecycleObserver)
    }

    override fun onStart() {
        super.onStart()
        val intent: Intent = getIntent()
        if (!launchIntentEmitted) {
            launchIntentEmitted = true
            emitToBackgroundFlow(intent)
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        emitToBackgroundFlow(intent)
    }

    private fun emitToBackgroundFlow(intent: Intent) {
        emitScope.launch {
            SumoLogger.logSuccess("notificationActivity", "activity resumed from notification")

            val intentAction = intent.extras?.getString("SUMO_TAPPED_ACTION")
            // Missing extras or key give null, which counts as not tapped; only a non-empty value
            // skips the emit.
            if (intentAction?.isNotEmpty() == true) {
                SumoLogger.logSuccess("tappedAction", "Intent is tapped intent", linkedMapOf("tappedIntent" to "$intent"))
                return@launch;
            }

            // Waits one second before emitting the intent.
            delay(1000)

            Timber.d("Emitting to bg flow")

            sumoNotificationEventBus.emitNotificationToBackgroundFlow(intent)
        }
    }
}
