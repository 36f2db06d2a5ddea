/*
 * Holds one notification message and converts it to and from an Android Bundle under fixed string
 * keys, so it can be passed wherever a Bundle is expected. asBundle writes every field and nests
 * customData as its own Bundle; fromBundle reads the same keys back, so
 * fromBundle(message.asBundle()) rebuilds an equal message.
 */
package com.miroro.sumo.messaging.models

import android.os.Build
import android.os.Bundle

data class SumoNotificationMessage(
    var notificationId: Int,
    var sumoMessageId: String,
    var correlationId: String,
    var title: String,
    var body: String,
    var category: String,
    var sound: String = "",
    var deliveryType: String = "",
    var contentAvailable: Int = 0,
    var mutableContent: Int = 0,
    var customData: MutableMap<String, String> = mutableMapOf()
) {

    fun asBundle(): Bundle {
        val result = Bundle().apply {
            putInt("notificationId", notificationId)
            putString("sumoMessageId", sumoMessageId)
            putString("correlationId", correlationId)
            putString("title", title)
            putString("body", body)
            putString("category", category)
            putString("sound", sound)
            putString("deliveryType", deliveryType)
            putInt("contentAvailable", contentAvailable)
            putInt("mutableContent", mutableContent)

            // customData is stored as a nested Bundle under the "customData" key, which is where
            // fromBundle looks for it.
            val custombundle = Bundle()
            // Both branches copy every customData entry as a string, so the resulting Bundle is
            // the same on any SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                customData.forEach { (key, value) ->
                    custombundle.putString(key, value)
                }
            } else {
                customData.keys.forEach { key ->
                    custombundle.putString(key, customData[key])
                }
            }
            putBundle("customData", custombundle)
        }
        return result
    }

    companion object {
        /**
         * A missing "customData" Bundle gives an empty map. An entry whose getString result is
         * null, including a value that is not a String, is skipped, so {"a":"1"} becomes a=1.
         */
        fun fromBundle(bundle: Bundle): SumoNotificationMessage {
            val customData = mutableMapOf<String, String>()
            val customBundle = bundle.getBundle("customData")
            customBundle
                ?.keySet()
                ?.forEach { key ->
                    customBundle.getString(key)?.let {
                        customData[key] = it
                    }
                }
            // Missing string keys become "" through orEmpty(), and missing int keys read as 0 from
            // getInt.
            return SumoNotificationMessage(
                notificationId = bundle.getInt("notificationId"),
                sumoMessageId = bundle.getString("sumoMessageId").orEmpty(),
                correlationId = bundle.getString("correlationId").orEmpty(),
                title = bundle.getString("title").orEmpty(),
                body = bundle.getString("body").orEmpty(),
                category = bundle.getString("category").orEmpty(),
                sound = bundle.getString("sound").orEmpty(),
                deliveryType =
                bundle.getString("deliveryType").orEmpty(),
                contentAvailable = bundle.getInt("contentAvailable"),
                mutableContent = bundle.getInt("mutableContent"),
                customData = customData
            )
        }
    }
}
