package com.miroro.sumo.sumo2_android_sdk

import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.messaging.models.SumoNotificationMessage

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn

/**
 * Replacing the caller's Job with a parentless SupervisorJob keeps sharing alive after the calling
 * coroutine ends, while keeping its dispatcher. With WhileSubscribed(0L, 0L) upstream stops at
 * once when subscribers reach zero and the replay of 1 is dropped, so a later subscriber never
 * receives an old notification.
 */
class NotificationEventLoggerUtil {
  companion object {
    /**
     * Attaches logging to a shared notification event flow.
     *
     * This function applies several log emitting operators to the given `notificationEventFlow`
     * to log events related to notification subscriptions, emissions, and completion. The `onSubscription`
     * operator logs when the app subscribes to the flow, the `onEach` operator logs each
     * emitted notification, the `catch` operator logs any errors that occur during the subscription,
     * and the `onCompletion` operator logs when the subscription completes.
     *
     * Finally, the flow is shared using `shareIn` with a `SharingStarted.WhileSubscribed` strategy
     * and a replay of 1 event.
     *
     * @param action The string identifier for logging events.
     * @param notificationEventFlow The `SharedFlow` of `SumoNotificationMessage` representing the
     * stream of notification events to be monitored and logged.
     * @return A `SharedFlow<SumoNotificationMessage>` that emits notification messages while also
     * logging the subscription, emission, and termination events.
     */
    @JvmStatic
    suspend fun attachNotificationEventLogging(
      action: String,
      notificationEventFlow: SharedFlow<SumoNotificationMessage>
    ): SharedFlow<SumoNotificationMessage> {
      // Operator order matters: catch sits after onEach so a failure while logging ends the
      // upstream quietly instead of reaching shareIn, and onCompletion sits after catch so it only
      // sees cancellation. onSubscription logs once each time sharing starts, not once for every
      // app subscriber.
      return notificationEventFlow
        .onSubscription { SumoLogger.logTrace("${action}NotificationSubscription", "App subscribed to notifications.") }
        .onEach { notification ->
          SumoLogger.logSuccess(
            "${action}NotificationEmitted",
            "notification emitted to app",
            linkedMapOf(
              "notification" to notification
            ),
            correlationId = notification.correlationId
          )
        }
        .catch { error ->
          SumoLogger.logTrace(
            "${action}NotificationError",
            "App cancelled subscription to notifications",
            error
          )
        }
        .onCompletion { error: Throwable? ->
          if (error != null) {
            // Reached when WhileSubscribed stops sharing after the last subscriber leaves, as a
            // cancellation.
            SumoLogger.logTrace("${action}NotificationSubscriptionCompleted", "App cancelled subscription to notifications.", error)
          } else {
            // The source SharedFlow never completes, so this runs only after catch has swallowed
            // an error.
            SumoLogger.logTrace("${action}NotificationSubscriptionCompleted", "Subscription completed with no error.")
          }
        }
        .shareIn(
          scope = CoroutineScope(coroutineContext + SupervisorJob()),
          started = SharingStarted.WhileSubscribed(0L, 0L),
          replay = 1,
        )
    }
  }
}
