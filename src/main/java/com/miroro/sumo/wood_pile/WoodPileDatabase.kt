/*
 * Room database with a single Log table, reached through the LogDao accessor.
 */
package com.miroro.sumo.wood_pile

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Any change to Log's columns needs a higher version here.
 */
@Database(
    entities = [Log::class],
    version = 1
)
@TypeConverters(ZonedDateTimeConverter::class)
abstract class WoodPileDatabase : RoomDatabase() {
    abstract fun logDao(): LogDao
}
