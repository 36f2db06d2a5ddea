package com.miroro.sumo.wood_pile

import android.content.Context
import androidx.room.Room
import com.miroro.sumo.make_room.Roomier
import com.miroro.sumo.make_room.RoomierDatabase
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WoodPile ("Log Storage") is used by the Sumo Logic SDK to persist log data and interact with a database
 *
 * @param logDao The Data Access Object for interacting with the Log Table
 * @param dispatcher The Coroutine CoroutineDispatcher to use. Default is [Dispatchers.IO]
 */
class WoodPile internal constructor(
    private val logDao: LogDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Uses a Builder to build a new instance of Wood Pile
     */
    data class Builder(val context: Context) {
        private var dispatcher: CoroutineDispatcher = Dispatchers.IO
        private val db = Room.databaseBuilder(
            context,
            WoodPileDatabase::class.java,
            "wood-pile-db"
        )
            .build()

        /**
         * @param dispatcher Specify what coroutine dispatcher to use for interacting with the DB.
         * @return [Builder]
         */
        fun dispatcher(dispatcher: CoroutineDispatcher) = apply { this.dispatcher = dispatcher }

        /**
         * @return [WoodPile]
         */
        fun build(): WoodPile {

            Roomier(
                "Log",
                RoomierDatabase(db)
            ).start()

            return WoodPile(db.logDao(), dispatcher)
        }
    }

    /**
     * Stack [log] into the database.
     *
     * @param log: log to store in the database.
     */
    suspend fun stack(log: Log) =
        withContext(this.dispatcher) {
            logDao.insertLog(log)
        }

    /**
     * Partitions n (batchSize) logs to gather from the db and kindle for deletion..
     *
     * @param batchSize: Max number of logs to retrieve.
     * @param before: date bound passed to the log query.
     */
    suspend fun gather(batchSize: Int, before: ZonedDateTime, status: String = STACKED) =
        withContext(this.dispatcher) {
            val logs = logDao.getLogs(
                status,
                before,
                batchSize
            ) as ArrayList<Log>

            val ids = getLogIds(logs)

            updateStackedLogsToBurning(status, ids, logs)

            return@withContext logs
        }

    /**
     * Marks the given STACKED logs as BURNING.
     */
    internal suspend fun updateStackedLogsToBurning(
        status: String,
        ids: List<Long>,
        logs: ArrayList<Log>
    ) {
        if (status != STACKED) return

        val updateLogsCount = logDao.updateLogsStatusByIdAndStatus(
            ids,
            STACKED,
            BURNING
        )

        // sanity check that we actually moved all the logs that we retrieved
        if (updateLogsCount != logs.size) {
            android.util.Log.e(
                "WoodPile",
                "Number of logs updated to burning did not match number of logs retrieved for burning. " +
                        "retrieved=${logs.size}, updated=$updateLogsCount"
            )
        }
    }

    /**
     * Call [burn] to mark these logs as BURNT and delete them
     *
     * @param logs the logs that you want marked for deletion
     */
    suspend fun burn(logs: List<Log>) =
        withContext(this.dispatcher) {
            val logIds = getLogIds(logs)

            val burntLogsCount = logDao.updateLogsStatusByIdAndStatus(
                logIds,
                BURNING,
                BURNT
            )

            // delete every log marked BURNT
            val deleteLogsCount = logDao.deleteLogsByStatus(BURNT)

            android.util.Log.d(
                "WoodPile",
                "retrieved=${logs.size}, updated=$burntLogsCount, deleted=$deleteLogsCount"
            )
            return@withContext burntLogsCount
        }

    /**
     * Churn the flames of any logs currently marked BURNING ( and any logs just marked "BURNT" for good measure)
     */
    suspend fun finishBurning() =
        withContext(this.dispatcher) {
            val burntLogCount = logDao.updateLogsStatusByStatus(
                BURNING,
                BURNT
            )
            val deletedLogCount = logDao.deleteLogsByStatus(BURNT)

            android.util.Log.d(
                "WoodPile",
                "Burned Logs. burntLogsCount=$burntLogCount, deleteLogsCount=$deletedLogCount"
            )
            return@withContext deletedLogCount
        }

    private fun getLogIds(logs: List<Log>) = logs.map { it.uId }

    companion object {
        const val STACKED = "STACKED"
        const val BURNING = "BURNING"
        const val BURNT = "BURNT"
    }
}
