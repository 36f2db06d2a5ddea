package com.miroro.sumo.wood_pile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.ZonedDateTime

@Dao
interface LogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(log: Log): Long

    @Query("SELECT * FROM log where status = :status AND time <= :lastEntryTime ORDER BY time LIMIT :noOfRecords")
    suspend fun getLogs(status: String, lastEntryTime: ZonedDateTime, noOfRecords: Int): List<Log>

    @Query("UPDATE log SET status = :newStatus where status = :currentStatus AND uId in (:ids) ")
    suspend fun updateLogsStatusByIdAndStatus(ids: List<Long>, currentStatus: String, newStatus: String): Int

    @Query("UPDATE log SET status = :newStatus where status = :currentStatus")
    suspend fun updateLogsStatusByStatus(currentStatus: String, newStatus: String): Int

    @Query("DELETE FROM log where status = :status")
    suspend fun deleteLogsByStatus(status: String): Int
}
