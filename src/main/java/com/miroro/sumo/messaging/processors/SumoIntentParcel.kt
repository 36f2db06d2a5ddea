/*
 * Copies a message's id, title, body and category into the injected bundle under fixed keys and
 * returns that same bundle.
 */
package com.miroro.sumo.messaging.processors

import android.os.Bundle
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import javax.inject.Inject

class SumoIntentParcel @Inject constructor(var bundle: Bundle) {
    /**
     * Lateinit, so it must be assigned before getParcel is called, or the first read throws.
     */
    lateinit var sumoNotificationMessage:SumoNotificationMessage

    fun getParcel(): Bundle {
        bundle.putInt("notificationId",sumoNotificationMessage.notificationId)
        bundle.putString("title",sumoNotificationMessage.title)
        // The body goes under the key "text", not "body".
        bundle.putString("text",sumoNotificationMessage.body)
        bundle.putString("category",sumoNotificationMessage.category)
        return bundle
    }
}
