/*
 * Wraps a RoomDatabase with the raw operations Roomier needs: observer registration on its
 * invalidation tracker, row counting, bulk deletion, VACUUM, and measuring the database files on
 * disk. The writable database and file handles are obtained once at construction, so creating the
 * wrapper opens the database and every later call reuses that connection.
 */
package com.miroro.sumo.make_room

import android.database.Cursor
import android.util.Log

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.io.File

/**
 * A wrapper class for an appropriately configured Room Database.
 */
class RoomierDatabase(val database: RoomDatabase) {

    private val openHelper: SupportSQLiteOpenHelper = database.openHelper
    private val sqliteDataBase: SupportSQLiteDatabase = openHelper.writableDatabase
    private val file = File(sqliteDataBase.path)
    /**
     * In write-ahead-log mode SQLite keeps its shared-memory and log files beside the main file
     * under these suffixes, and dbFileSize adds them to the total.
     */
    private val fileShm = File("${sqliteDataBase.path}-shm")
    private val fileWal = File("${sqliteDataBase.path}-wal")

    fun observeTableChanges(dbObserver: InvalidationTracker.Observer) {
        database.invalidationTracker.addObserver(dbObserver)
    }

    fun stopObservingTableChanges(dbObserver: InvalidationTracker.Observer) {
        database.invalidationTracker.removeObserver(dbObserver)
    }

    fun vacuum() {
        sqliteDataBase.execSQL("VACUUM")
    }

    /**
     * Deletes up to limit rows with the largest rowid values, binding the limit as a query
     * parameter, and returns the count removed; a limit of 0 deletes nothing and returns 0.
     */
    fun delete(table: String, limit: Int): Int {
        return sqliteDataBase.delete(
            table,
            "rowid IN (SELECT rowid FROM $table ORDER BY rowid DESC LIMIT ?)",
            arrayOf(limit)
        )
    }

    /**
     * Returns 0 when the query gives no cursor or no row; the count is read through the rowCount
     * column alias.
     */
    fun rowCount(table: String): Long {
        var result: Long = 0
        val cursor: Cursor? = database.query("SELECT count(rowid) as rowCount FROM $table", null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getLong(cursor.getColumnIndex("rowCount"))
            }
            cursor.close()
        }
        return result
    }

    fun dbName(): String {
        return openHelper.databaseName.orEmpty()
    }

    /**
     * Sums the lengths of the main, -wal and -shm files, counting any missing file as 0 bytes.
     */
    fun dbFileSize(): Long {
        val dbSize = when (file.exists()) {
            true -> file.length()
            else -> 0L
        }

        val shmSize = when (fileShm.exists()) {
            true -> fileShm.length()
            else -> 0L
        }

        val walSize = when (fileWal.exists()) {
            true -> fileWal.length()
            else -> 0L
        }

        Log.d("Roomier", "dbSize=$dbSize walSize=$walSize shmSize=$shmSize")
        return (dbSize + walSize + shmSize)
    }
}
