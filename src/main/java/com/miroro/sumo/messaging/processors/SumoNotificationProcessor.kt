/*
 * Turns an incoming remote message into a presented notification by parsing it with the
 * application context, pre-composing the message, building the notification and passing the pair
 * to the presenter chain. Each stage returns a Result. A failure is logged and stops the remaining
 * stages.
 */
package com.miroro.sumo.messaging.processors

import android.content.Context
import com.miroro.sumo.messaging.composers.SumoNotificationComposer
import com.miroro.sumo.messaging.composers.SumoNotificationPreComposer
import com.miroro.sumo.messaging.parsers.SumoRemoteMessageParser
import com.miroro.sumo.messaging.presenters.SumoNotificationPresenter
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

class SumoNotificationProcessor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sumoRemoteMessageParser: SumoRemoteMessageParser,
    private val sumoNotificationComposer: SumoNotificationComposer,
    private val sumoNotificationPreComposer: SumoNotificationPreComposer,
    private val sumoNotificationPresenter: SumoNotificationPresenter,
) {
    /**
     * The message is typed Any and passed unchanged to the parser.
     */
    fun process(remoteMessage: Any) {
        sumoRemoteMessageParser.parse(remoteMessage, context)
            .onSuccess { sumoNotificationEntity ->
                sumoNotificationEntity.message = sumoNotificationPreComposer.begin(sumoNotificationEntity.message)
                sumoNotificationComposer.build(sumoNotificationEntity)
                    .onSuccess {
                        with(it) {
                            // The first element of the pair is the message and the second is the
                            // Notification, matching the order presents expects.
                            sumoNotificationPresenter.presents(first, second)
                        }
                    }.onFailure {
                        // Failures are logged, not rethrown, so callers of process get no failure
                        // signal.
                        Timber.e(it)
                    }

            }.onFailure {
                Timber.e(it)
            }
    }

}
