package com.miroro.amp.streamsplitterlogger

import android.util.Log
import com.miroro.sumo.wood_pile.WoodPile
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Service which is responsible for getting Logs from [WoodPile] and sending them out through [FirePit]
 * The dispatcher must process entirely on background thread
 */
class Burner(
    val woodPile: WoodPile,
    val firePit: FirePit,
    var dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun retryBurn(batchSize: Int): Int {
        return burn(batchSize, "BURNING")
    }

    /**
     * Burn logs on wood pile based on the [status] until wood pile is empty.
     * If wood pile is empty, then return
     * If error occurs when burning, then throw error
     *
     * @param [batchSize]
     * @param [status]
     * @return The Total number of logs burnt
     * @throws FirePitException if error occurs when burning
     */
    suspend fun burn(batchSize: Int, status: String = "STACKED"): Int = withContext(dispatcher) {
        val before = ZonedDateTime.now()
        var burntLogs: Int = 0
        var batchCount = 0

        var logs = woodPile.gather(batchSize, before, status)
        while (logs.isNotEmpty()) {
            sendLogs(logs)
            burntLogs += woodPile.burn(logs)
            batchCount++
            Log.d(
                "Burner",
                "before=$before " +
                        "burntLogs=$burntLogs " +
                        "batchCount=$batchCount " +
                        "actualBatchSize=${logs.size}"
            )
            logs = woodPile.gather(batchSize, before, status)
        }

        Log.d("Burner", "No logs")
        burntLogs
    }

    /**
     * Given the Logs [logs], send them to [firePit]
     * Logs which are already burnt are not sent.
     *
     * @param [logs]
     * @throws [FirePitException] if there is a burn error
     */
    private fun sendLogs(logs: List<com.miroro.sumo.wood_pile.Log>) {
        val logsStatus = logs[0].status
        if (logsStatus == "BURNT") {
            Log.d("Burner", "These are ashes not logs. logsStatus=$logsStatus")
        } else {
            firePit.burn(logs)
        }
    }

    /**
     * Get rid of failed logs in WoodPile
     */
    suspend fun removeFailed(): Int {
        return woodPile.finishBurning()
    }
}
