/*
 * Routes notification messages into three shared singleton flows (background, foreground and
 * content-available) and hands them to collectors as read-only streams. Background messages arrive
 * as intents and are decoded from the extras only when the background flag is set. The last such
 * intent is remembered so that a repeat is not emitted again. Foreground and content-available
 * messages are emitted exactly as given.
 */
package com.miroro.sumo.messaging.events

import android.content.Intent
import com.miroro.sumo.messaging.di.BackgroundNotificationsEvent
import com.miroro.sumo.messaging.di.ContentAvailableNotificationsEvent
import com.miroro.sumo.messaging.di.ForegroundNotificationsEvent
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import com.miroro.sumo.messaging.processors.SumoNotificationIntentTypes
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

@Singleton
class SumoNotificationEventBus @Inject constructor(
    @BackgroundNotificationsEvent private val backgroundNotificationsEventBus: MutableSharedFlow<SumoNotificationMessage>,
    @ForegroundNotificationsEvent private val foregroundNotificationsEventBus: MutableSharedFlow<SumoNotificationMessage>,
    @ContentAvailableNotificationsEvent private val contentAvailableNotificationsEventBus: MutableSharedFlow<SumoNotificationMessage>
) {

    var mutableContentCallback: SumoMutableContentCallback? = null
    /**
     * Updated only after a background emit, so intents that lack extras or lack the flag leave it
     * unchanged.
     */
    private var lastIntentFromBgEventBus: Intent? = null

    suspend fun emitNotificationToBackgroundFlow(intent: Intent) {
        // The same intent is emitted only once.
        if (lastIntentFromBgEventBus == intent) return

        if (lastIntentFromBgEventBus != intent) {
            intent.extras?.let { bundle ->
                if (bundle.getBoolean(SumoNotificationIntentTypes.SUMO_HAS_SET_BG_NOTIFICATION.action)) {
                    val sumoNotificationMessage = SumoNotificationMessage.fromBundle(bundle)
                    backgroundNotificationsEventBus.emit(sumoNotificationMessage)
                    // Recorded only after emit returns, since emit can suspend while a collector
                    // lags behind.
                    lastIntentFromBgEventBus = intent
                }
            }
        }
    }

    suspend fun emitNotificationToForegroundFlow(sumoNotificationMessage: SumoNotificationMessage) {
        foregroundNotificationsEventBus.emit(sumoNotificationMessage)
    }

    suspend fun emitNotificationToContentAvailableFlow(sumoNotificationMessage: SumoNotificationMessage) {
        contentAvailableNotificationsEventBus.emit(sumoNotificationMessage)
    }

    /**
     * Typed as SharedFlow so that callers collect from it, while emitting goes through the methods
     * above.
     */
    fun getBackgroundNotificationsEvent(): SharedFlow<SumoNotificationMessage> = backgroundNotificationsEventBus
    fun getForegroundNotificationsEvent(): SharedFlow<SumoNotificationMessage> = foregroundNotificationsEventBus
    fun getContentAvailableNotificationsEvent(): SharedFlow<SumoNotificationMessage> = contentAvailableNotificationsEventBus
}
