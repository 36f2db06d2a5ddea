/*
 * Keeps a Room database's on-disk size under a limit by watching one table and, on every tenth
 * change notification, deleting a share of that table's rows and running VACUUM until the files
 * shrink below the limit. start registers the single observer instance with the database and stop
 * removes it; its counter is kept across restarts because the same object is reused. The size
 * check, deletion and vacuum all run inside the observer callback and go through RoomierDatabase
 * for every read and write.
 */
package com.miroro.sumo.make_room

import android.database.sqlite.SQLiteException
import android.util.Log

import androidx.room.InvalidationTracker

import java.time.ZonedDateTime

/**
 * Room based SQLite database file size manager.
 * Uses [InvalidationTracker] to watch [trimFromTable]; on every 10th invalidation the database file size is checked.
 * If the size is at least [maxSize], [trimPercent] percent of the table's rows are deleted and [vacuumDb] is attempted.
 * This repeats while the size stays at or above [maxSize] and each vacuum makes the file smaller.
 */
class Roomier(
    val trimFromTable: String,
    val roomierDatabase: RoomierDatabase,
    val maxSize: Long = 10_000_000L,
    val trimPercent: Double = 20.0
) {
    /**
     * Upper bound in seconds on how long vacuumDb keeps retrying VACUUM; it is read on each trim
     * round, so a change applies to the next one. A value of zero or less can let the retry loop
     * exit before any VACUUM runs.
     */
    var vacuumTimeout = 10L // seconds.
    var isStarted: Boolean = false
        private set
    /**
     * Counts invalidations of trimFromTable: the 10th, 20th, 30th and later multiples of ten
     * trigger makeRoom, and the other notifications do nothing. A SQLiteException from the trim is
     * logged instead of being thrown back into Room's invalidation callback.
     */
    val observer: InvalidationTracker.Observer = object : InvalidationTracker.Observer(trimFromTable) {
        var count = 0
        override fun onInvalidated(tables: MutableSet<String>) {
            count++
            // only check the size on every 10th invalidation
            if (count % 10 == 0) {
                try {
                    makeRoom()
                } catch (e: SQLiteException) {
                    Log.e(TAG, "Make Room Failed.", e)
                }
            }
        }
    }

    init {
        Log.i(
            TAG, "databaseName=${roomierDatabase.dbName()} maxSize=$maxSize " +
                    "trimPercent=$trimPercent trimFromTable=$trimFromTable"
        )
    }

    /**
     * Registers the observer only once; calls made while already started skip registration and
     * return true. The opening log line reads the file size and row count before registering, so
     * it queries the database on every call. An IllegalArgumentException from registration is
     * logged, and the method returns isStarted, which is still false.
     */
    fun start(): Boolean {
        Log.d(
            TAG,
            "Starting. databaseName=${roomierDatabase.dbName()} maxSize=${maxSize} " +
                    "dbSize=${roomierDatabase.dbFileSize()} " +
                    "rowCount=${roomierDatabase.rowCount(trimFromTable)} " +
                    "trimPercent=$trimPercent trimFromTable=$trimFromTable"
        )
        try {
            if (!isStarted) {
                roomierDatabase.observeTableChanges(observer)
                isStarted = true
                Log.d(TAG, "Started Successfully. isStarted=$isStarted")
            }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Failed to start.", e)
        }
        return isStarted
    }

    /**
     * Removes the observer only if start succeeded; otherwise it just logs. The observer's counter
     * is not reset, so after a restart the next size check comes when the running total reaches
     * the next multiple of ten.
     */
    fun stop() {
        Log.i(
            TAG, "Stopping. databaseName=${roomierDatabase.dbName()} maxSize=${maxSize} " +
                    "dbSize=${roomierDatabase.dbFileSize()} trimPercent=$trimPercent " +
                    "trimFromTable=$trimFromTable"
        )
        if (isStarted) {
            roomierDatabase.stopObservingTableChanges(observer)
            isStarted = false
            Log.d(TAG, "Stopped Successfully. isStarted=$isStarted")
        } else {
            Log.d(TAG, "Already Stopped. isStarted=$isStarted")
        }
    }

    /**
     * Runs trim rounds while the measured size is at least maxSize. Each round deletes trimPercent
     * of the current row count and then vacuums. The loop ends when the size drops below maxSize,
     * when vacuum fails to make the files smaller than at the start of the round, or when nothing
     * was deleted.
     */
    private fun makeRoom() {
        var trimAgain = true
        var initialDbFileSize: Long = roomierDatabase.dbFileSize()
        var afterDbFileSize: Long = initialDbFileSize
        var deletedCountTotal = 0
        if (initialDbFileSize >= maxSize) {
            do {
                val rowCount = roomierDatabase.rowCount(trimFromTable)
                // Truncates toward zero. For example, 1234 rows at 20.0 gives 246.8, so 246 rows
                // are deleted. With 4 rows at 20.0 the result is 0, so the delete removes nothing
                // and the else branch ends the loop.
                val trimSize = (rowCount * (trimPercent / 100)).toInt()
                Log.i(
                    TAG,
                    "Max Size Exceeded. Making Room. rowCount=$rowCount trimPercent=" +
                            "$trimPercent trimSize=$trimSize initialDbFileSize=$initialDbFileSize"
                )
                val deletedCount = roomierDatabase.delete(trimFromTable, trimSize)
                deletedCountTotal += deletedCount
                if (deletedCount > 0) {
                    Log.d(TAG, "Finished Delete. deletedCount=$deletedCount")
                    afterDbFileSize = vacuumDb(initialDbFileSize, vacuumTimeout)
                    // A vacuum that leaves the size unchanged or larger stops trimming, so rows
                    // are not deleted round after round without freeing space.
                    trimAgain = afterDbFileSize < initialDbFileSize
                    if (trimAgain.not()) {
                        break
                    }
                    // The smaller size becomes the baseline both for the while condition and for
                    // the next vacuum's comparison.
                    initialDbFileSize = afterDbFileSize
                } else {
                    Log.e(
                        TAG,
                        "Make Room Failed to Delete from DB. table=$trimFromTable " +
                                "trimSize=$trimSize deletedCount=$deletedCount maxSize=$maxSize " +
                                "finalDbFileSize=$afterDbFileSize"
                    )
                    break
                }
            } while (initialDbFileSize >= maxSize)
            val finalDbFileSize = afterDbFileSize
            Log.i(
                TAG, "Make Room Finished. initialDbFileSize=$initialDbFileSize " +
                        "finalDbFileSize=$finalDbFileSize deletedCountTotal=$deletedCountTotal"
            )
        } else {
            Log.d(
                TAG, "Max Size Not Exceeded. " +
                        "databaseName=${roomierDatabase.dbName()} maxSize=$maxSize " +
                        "initialDbFileSize=$initialDbFileSize "
            )
        }
    }

    /**
     * Repeats VACUUM and re-measures until the size falls below initialDbFileSize or the timeout
     * passes. The time is checked before each attempt, so one attempt may finish after the
     * deadline. Returns the last measured size, which is still initialDbFileSize if no VACUUM ran
     * or the first one threw SQLiteException.
     */
    private fun vacuumDb(initialDbFileSize: Long, timeout: Long): Long {
        Log.d(TAG, "Vacuum in Progress. databaseFileSize=${initialDbFileSize}")
        val timeoutDate = ZonedDateTime.now().plusSeconds(timeout)
        var vacuumedDbSize: Long = initialDbFileSize
        try {
            while (vacuumedDbSize >= initialDbFileSize && ZonedDateTime.now() < timeoutDate) {
                roomierDatabase.vacuum()
                vacuumedDbSize = roomierDatabase.dbFileSize()
            }
            if (vacuumedDbSize >= initialDbFileSize) {
                Log.e(
                    TAG, "Failed to Vacuum DB before Timeout. timeout=$timeout " +
                            "sizeAfterVacuum=$vacuumedDbSize "
                )
            } else {
                Log.i(TAG, "Vacuum Finished. databaseFileSize=$vacuumedDbSize ")
            }
        } catch (e: SQLiteException) {
            Log.e(TAG, "Failed to Vacuum DB.", e)
        }
        return vacuumedDbSize
    }

    companion object {
        private const val TAG = "Roomier"
    }
}
