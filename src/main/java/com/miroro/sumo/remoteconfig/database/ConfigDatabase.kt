/*
 * Holds one lazily built Room database per process, stored in the "config-db" file, and exposes
 * its ConfigDao.
 */
package com.miroro.sumo.remoteconfig.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Config::class], version = 1, exportSchema = false)
abstract class ConfigDatabase: RoomDatabase() {
    abstract fun configDao(): ConfigDao

    companion object {
        @Volatile
        private var INSTANCE: ConfigDatabase? = null
        @JvmStatic
        fun getInstance(context: Context): ConfigDatabase {
            // Double-checked locking: @Volatile makes a finished instance visible to other
            // threads, and the second null check inside synchronized stops two threads from each
            // building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also {
                    INSTANCE = it
                }
            }
        }
        private fun buildDatabase(context: Context): ConfigDatabase {
            return Room.databaseBuilder(context, ConfigDatabase::class.java, "config-db")
                .build()
        }
    }
}
