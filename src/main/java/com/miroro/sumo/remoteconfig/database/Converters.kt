/*
 * Converts Config fields to and from text so Room can store them: Gson handles the JSON body and
 * ISO-8601 strings handle the timestamp.
 */
package com.miroro.sumo.remoteconfig.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.ZonedDateTime
import org.json.JSONObject

object Converters {
    @TypeConverter @JvmStatic
    fun stringToObject(value: String): JSONObject {
        return Gson().fromJson(value, object: TypeToken<JSONObject>() {}.type)
    }

    @TypeConverter @JvmStatic
    fun objectToString(value: JSONObject): String {
        return Gson().toJson(value)
    }

    @TypeConverter @JvmStatic
    fun stringToZonedDateTime(value: String): ZonedDateTime {
        return ZonedDateTime.parse(value)
    }

    @TypeConverter @JvmStatic
        fun zoneDateTimeToString(value: ZonedDateTime?): String {
        // ZonedDateTime.toString gives text that ZonedDateTime.parse reads back; a null value
        // becomes the text "null".
        return value.toString()
    }
}
