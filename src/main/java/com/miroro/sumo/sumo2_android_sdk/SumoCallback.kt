/*
 * Callback contracts for SDK clients: one receives incoming notification messages, and the other
 * gets either the registration result or the error.
 */
package com.miroro.sumo.sumo2_android_sdk

import com.miroro.sumo.messaging.models.SumoNotificationMessage
import com.miroro.sumo.profile_service.RegisterMutation

interface SumoCallback {
    interface Notification {
        fun onReceive(notification: SumoNotificationMessage)
    }

    interface Register {
        fun onFailure(error: Throwable)
        fun onSuccess(response: RegisterMutation.Register)
    }
}
