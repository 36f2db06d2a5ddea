/*
 * Turns an incoming push payload into a SumoNotificationEntity ready for display. The payload is
 * either a Firebase RemoteMessage or an MQTT broadcast Bundle. parse converts it to a JSONObject
 * tagged with its delivery type, then prepare reads each field through the small parse helpers.
 * Each helper substitutes a default (empty string, "0", default channel, default icon, default
 * sound, LTGRAY, a fixed vibration pattern) rather than failing. The category is looked up through
 * the injected use case, and any exception along the way is returned as a failed Result instead of
 * being thrown.
 */
package com.miroro.sumo.messaging.parsers

import android.app.NotificationChannel
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.RemoteMessage
import com.miroro.store.sumomqtt.SumoMQTT
import com.miroro.sumo.common.models.SumoNotificationCategory
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.common.utils.exceptions.SumoNotificationProcessorException
import com.miroro.sumo.messaging.R
import com.miroro.sumo.messaging.channel.SumoNotificationChannelManager
import com.miroro.sumo.messaging.models.ChannelBasedProfile
import com.miroro.sumo.messaging.models.LegacyBasedProfile
import com.miroro.sumo.messaging.models.SumoNotificationEntity
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import com.miroro.sumo.messaging.models.SumoNotificationProfile
import com.miroro.sumo.messaging.service.SumoNotificationCategoryUseCase
import com.miroro.sumo.messaging.util.Helpers

import java.util.Random

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import org.json.JSONObject

import timber.log.Timber

class SumoRemoteMessageParser @Inject constructor(
    private val helpers: Helpers,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val sumoNotificationCategoryUseCase: SumoNotificationCategoryUseCase
) {

    /**
     * The when block only chooses how to build the JSON; all field extraction is shared in
     * prepare. Every exception thrown inside, including bad casts, JSON errors and number parsing
     * in prepare, is captured by runCatching. The also block then logs the failure and returns it
     * unchanged to the caller.
     */
    fun parse(remoteMessage: Any, context: Context): Result<SumoNotificationEntity> {
        return runCatching {
            val sumoNotificationJson = when (remoteMessage) {
                is RemoteMessage -> {
                    SumoLogger.logSuccess(
                        action = "messageParsed",
                        detailMessage = "Successfully parsed remote message",
                        detailsMap = linkedMapOf("remoteMessage" to remoteMessage.data)
                    )
                    // FCM data arrives as a string map, so it is wrapped directly as a JSONObject.
                    getFcmJsonObject(remoteMessage.data as Map<*, *>)
                }

                is Bundle -> {
                    // The cast fails if the extra is missing or not a String; runCatching turns
                    // that into a failed Result.
                    val data =
                        remoteMessage.get(SumoMQTT.BroadcastExtraKeys.Notification.`val`) as String
                    SumoLogger.logSuccess(
                        action = "messageParsed",
                        detailMessage = "Successfully parsed remote message",
                        detailsMap = linkedMapOf("data" to data)
                    )
                    getMqttJsonObject(data)
                }

                else -> {
                    val exception =
                        IllegalStateException("notification data is undetermined, hence can't proceed")
                    SumoLogger.logError(
                        action = "messageParsed",
                        detailMessage = "Failed to parse remote message",
                        err = exception
                    )
                    throw exception
                }
            }
            prepare(sumoNotificationJson, context)
        }.also {
            // When the exception has no message, a SumoNotificationProcessorException with a fixed
            // message is logged instead, so the log entry still says something.
            it.exceptionOrNull()?.let { exception ->
                if (exception.message.isNullOrEmpty()) {
                    SumoLogger.logError(
                        action = "messageParsed",
                        detailMessage = "Failed to parse remote message",
                        err = SumoNotificationProcessorException("Exception occurred. Exception message is null")
                    )
                } else {
                    SumoLogger.logError(
                        action = "messageParsed",
                        detailMessage = "Failed to parse remote message",
                        err = exception
                    )
                }
            }
        }
    }

    /**
     * The deliveryType tag is added after parsing, so it overwrites any deliveryType the sender
     * put in the payload.
     */
    private fun getMqttJsonObject(data: String): JSONObject {
        return JSONObject(data).apply {
            put("deliveryType", "MQTT")
        }
    }

    private fun getFcmJsonObject(data: Map<*, *>): JSONObject {
        return JSONObject(data).apply {
            put("deliveryType", "FCM")
        }
    }

    /**
     * Reads each field independently from the same JSONObject, so the order of these lines matters
     * only for readability. The one exception is getSumoNotificationCategory, which needs the
     * category string first.
     */
    private fun prepare(jsonObject: JSONObject, context: Context): SumoNotificationEntity {
        val notificationId = getNotificationId()
        val messageId = parseValue(jsonObject, "messageId")
        val correlationId = parseValue(jsonObject, "correlationId")
        val title = parseValue(jsonObject, "title")
        val body = parseValue(jsonObject, "body")
        val deliveryType = parseValue(jsonObject, "deliveryType")
        val category = parseValue(jsonObject, "category")
        // These two default to "0" when absent, but a present non-numeric value such as "yes"
        // makes toInt below throw, which fails the whole parse.
        val contentAvailable = parseValueWithFallback(jsonObject, "contentAvailable")
        val mutableContent = parseValueWithFallback(jsonObject, "mutableContent")
        val customData = parseCustomData(jsonObject)
        val priority = parsePriority(jsonObject)
        val channelId = parseChannelId(jsonObject)
        val sound = parseSound(jsonObject, context)
        val vibrationPattern = parseVibrationPattern(jsonObject)
        val largeIcon = parseLargeIcon(jsonObject, context)
        val smallIcon = parseSmallIcon(jsonObject, context)
        val iconColor = parseIconColor(jsonObject)

        val sumoNotificationProfile = SumoNotificationProfile(
            LegacyBasedProfile(smallIcon, priority, largeIcon, sound, vibrationPattern, iconColor),
            ChannelBasedProfile(channelId)
        )
        val sumoNotificationMessage = SumoNotificationMessage(
            notificationId,
            messageId,
            correlationId,
            title,
            body,
            category,
            soundNameProvidedBySender(jsonObject),
            deliveryType,
            contentAvailable.toInt(),
            mutableContent.toInt(),
            customData.toMutableMap()
        )
        val sumoNotificationEntity = SumoNotificationEntity(
            sumoNotificationMessage,
            sumoNotificationProfile,
            getSumoNotificationCategory(category)
        )
        SumoLogger.logSuccess(
            action = "messagePrepared",
            detailMessage = "Sumo Notification prepared",
            detailsMap = linkedMapOf("sumoNotificationEntity" to sumoNotificationEntity)
        )
        return sumoNotificationEntity
    }

    /**
     * runBlocking blocks the calling thread until the suspending use case returns. A failed lookup
     * is logged and turns into a null category instead of failing the notification.
     */
    private fun getSumoNotificationCategory(category: String): SumoNotificationCategory? {
        val sumoNotificationCategoryResult = runBlocking {
            sumoNotificationCategoryUseCase.get(category)
        }
        if (sumoNotificationCategoryResult.isSuccess) {
            val sumoNotificationCategory = sumoNotificationCategoryResult.getOrNull()
            SumoLogger.logSuccess(
                action = "fetchingSumoNotificationCategory",
                detailMessage = "Successfully fetched sumo notification category"
            )
            return sumoNotificationCategory
        }
        sumoNotificationCategoryResult.exceptionOrNull()?.let { exception ->
            SumoLogger.logError(
                action = "fetchingSumoNotificationCategory",
                detailMessage = "Failed to fetch sumo notification category, $exception"
            )
        }
        return null
    }

    private fun getNotificationId(): Int {
        // A fresh random id per message means two notifications never replace each other by id
        // unless the random values collide.
        return Math.abs(Random().nextInt())
    }

    /**
     * optString returns "" for a missing key. The blank check also turns whitespace-only values
     * such as "  " into "".
     */
    private fun parseValue(jsonObject: JSONObject, name: String): String {
        val value = jsonObject.optString(name)
        return if (value.isNotBlank()) value else ""
    }

    /**
     * Unlike parseValue, a missing key yields "0" rather than "", so the later toInt succeeds for
     * absent flags.
     */
    private fun parseValueWithFallback(jsonObject: JSONObject, name: String): String {
        return jsonObject.optString(name, "0")
    }

    /**
     * The id from the payload is run through the same formatter as the default id, so lookups
     * compare formatted ids.
     */
    private fun parseChannelId(jsonObject: JSONObject): String {
        val defaultChannelId =
            SumoNotificationChannelManager.channelIdFormatter("sumo_default_channel")
        val channelId =
            SumoNotificationChannelManager.channelIdFormatter(jsonObject.optString("channelId"))
        if (channelId.isNotBlank()) {
            val notificationChannel: NotificationChannel? =
                if (helpers.isSDKVersionEqualOrGreaterThanAndroidO()) {
                    notificationManagerCompat.getNotificationChannel(channelId)
                } else {
                    null
                }
            // The requested channel is only used when it already exists on the device
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationChannel != null) ||
                Build.VERSION.SDK_INT == 0
            ) {
                return channelId
            }
        }
        return defaultChannelId
    }

    /**
     * optInt gives 0 for a missing or non-numeric value. Values above 2 are clamped to 1, so 5
     * becomes 1, and values from -2 to 2 pass through unchanged.
     */
    private fun parsePriority(jsonObject: JSONObject): Int {
        val priority = jsonObject.optInt("priority")
        return when {
            priority > 2 -> 1
            priority >= -2 -> priority
            else -> priority
        }
    }

    private fun parseSound(jsonObject: JSONObject, context: Context): Uri {
        // The sound name is read twice, here for the Uri and again in prepare, where the raw name
        // is stored on the message.
        return getSoundURI(soundNameProvidedBySender(jsonObject), context)
    }

    private fun soundNameProvidedBySender(jsonObject: JSONObject): String {
        return jsonObject.optString("sound")
    }

    private fun parseSmallIcon(jsonObject: JSONObject, context: Context): Int {
        val smallIconName = jsonObject.optString("smallIcon")
        return if (smallIconName.isNotBlank()) {
            // getIdentifier returns 0 when no drawable has that name, which the next line maps to
            // the default icon.
            val identifier = context.resources.getIdentifier(smallIconName, "drawable", context.packageName)
            if (identifier <= 0) R.drawable.ic_notification_default else identifier
        } else {
            R.drawable.ic_notification_default
        }
    }

    /**
     * optString flattens customData to text in both delivery cases. FCM sends it as a JSON string,
     * while MQTT may hold a nested object whose toString is JSON. That text is reparsed here, and
     * malformed text throws JSONException, failing the parse. Nested values inside customData are
     * stored as their string form.
     */
    private fun parseCustomData(jsonObject: JSONObject): Map<String, String> {
        val customData: MutableMap<String, String> = LinkedHashMap()
        val customDataJson = if (jsonObject.has("customData")) {
            JSONObject(jsonObject.optString("customData"))
        } else {
            JSONObject()
        }
        val keys = customDataJson.keys()
        keys.forEach {
            customData[it] = customDataJson.optString(it)
        }
        return customData
    }

    /**
     * When the name is missing or unknown, getIdentifier yields 0 and the resulting bitmap can be
     * null, which the profile accepts as Bitmap?.
     */
    private fun parseLargeIcon(jsonObject: JSONObject, context: Context): Bitmap? {
        val largeIconName = jsonObject.optString("largeIcon")
        val resources = context.resources
        return BitmapFactory.decodeResource(
            resources,
            context.resources.getIdentifier(largeIconName, "drawable", context.packageName)
        )
    }

    private fun parseVibrationPattern(jsonObject: JSONObject): LongArray {
        return parseVibrationPattern(jsonObject.optString("vibrationPattern"))
    }

    private fun parseIconColor(jsonObject: JSONObject): Int {
        val rawIconColor = jsonObject.optString("iconColor")
        return try {
            // Only values starting with "#" are parsed. For example, "#FF0000" gives red, "red"
            // skips parsing and gives LTGRAY, and "#XYZ" makes parseColor throw, which is logged
            // and also gives LTGRAY.
            if (rawIconColor.startsWith("#", ignoreCase = true)) {
                Color.parseColor(rawIconColor)
            } else {
                Color.LTGRAY
            }
        } catch (e: IllegalArgumentException) {
            SumoLogger.logError(
                action = "messageParsed",
                detailMessage = "Failed to parse icon color",
                err = SumoNotificationProcessorException(
                    "Failed to parse color. HEX color format required",
                    e
                )
            )
            Color.LTGRAY
        }
    }

    companion object {

        fun getSoundURI(soundName: String, context: Context): Uri {
            return if (soundName.isNotBlank()) {
                Uri.parse("android.resource://${context.packageName}/raw/$soundName")
            } else {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }
        }

        /**
         * Entries are trimmed and any that are zero or non-numeric are dropped. For example, "500,
         * 0, abc, 200" gives [500, 200]. A null pattern, an empty string (split yields [""]), or a
         * list with no valid entries returns the five-element default of 1000 ms each.
         */
        fun parseVibrationPattern(pattern: String?): LongArray {
            val defaultPattern = longArrayOf(1000L, 1000L, 1000L, 1000L, 1000L)
            val rawValues = pattern?.split(",")?.map { it.trim() }
            val validValues = rawValues?.filter { isAValidLongFromString(it) } ?: emptyList()
            if (!rawValues.isNullOrEmpty() && validValues.isNotEmpty()) {
                val values = ArrayList<Long>()
                validValues.forEach { values.add(it.toLong()) }
                return values.toLongArray()
            }
            return defaultPattern
        }

        /**
         * Zero is treated as invalid just like an unparseable value, because both paths end with
         * parsedValue equal to 0. Negative numbers pass this check.
         */
        private fun isAValidLongFromString(value: String): Boolean {
            val parsedValue = try {
                if (value.isNotBlank() && value.isNotEmpty()) value.toLong() else 0L
            } catch (e: NumberFormatException) {
                Timber.e(e, "Failed to parse value. $value is not a valid number format")
                0L
            }
            return parsedValue != 0L
        }
    }
}
