/*
 * Room row for one named configuration, with configName as the primary key; the JSON body and the
 * timestamp are stored as text through Converters.
 */
package com.miroro.sumo.remoteconfig.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.time.ZonedDateTime
import org.json.JSONObject

@Entity
data class Config(
    @PrimaryKey
    var configName: String,
    @TypeConverters(Converters::class)
    val timestamp: ZonedDateTime,
    @TypeConverters (Converters::class)
    val config: JSONObject
)
