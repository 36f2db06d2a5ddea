package com.miroro.sumo.wood_pile

import androidx.room.TypeConverter
import org.json.JSONObject
import java.time.ZonedDateTime

object Converters {
    @TypeConverter @JvmStatic
    fun zoneDateTimeToString(value: ZonedDateTime?): String? = value?.toString()

    @TypeConverter @JvmStatic
    fun stringToZonedDateTime(value: String?): ZonedDateTime? = value?.let { ZonedDateTime.parse(it) }

    @TypeConverter @JvmStatic
    fun mapToString(value: Map<String, Any>?): String? = value?.let { JSONObject(it).toString() }

    @TypeConverter @JvmStatic
    fun stringToMap(value: String?): LinkedHashMap<String, Any>? = value?.let {
        val json = JSONObject(it)
        json.keys().asSequence().associateWithTo(LinkedHashMap()) { key -> json.get(key) }
    }
}
