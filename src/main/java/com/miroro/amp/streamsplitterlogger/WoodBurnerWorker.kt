/*
 * Runs one pass of the scheduled job. It reads the batch size, retry limit and URL from the input
 * data and hands them to a Burner. It then reports the burnt count, asks for a retry, or fails
 * after discarding failed logs once retries run out.
 */
package com.miroro.amp.streamsplitterlogger

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

class WoodBurnerWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val workParamsMap: MutableMap<String, Any> = workerParams.inputData.keyValueMap
    private val batchSize = workParamsMap.getOrDefault(WoodBurnerScheduler.DEFAULT_BATCH_SIZE_KEY,
        WoodBurnerScheduler.DEFAULT_BATCH_SIZE) as Int
    private val allowedRunAttempts: Int = workParamsMap.getOrDefault(WoodBurnerScheduler.ALLOWED_RUN_ATTEMPTS_KEY,
        WoodBurnerScheduler.ALLOWED_RUN_ATTEMPTS) as Int
    private var burner: Burner = BurnerFactory().createBurner(context,
        workParamsMap.getOrDefault(WoodBurnerScheduler.URL_KEY, "") as String)

    override suspend fun doWork(): Result {
        Log.d("WoodBurnerWorker", "Working")
        return try {
            // runAttemptCount starts at 0, so attempts 0 and 1 both call burn, and only attempt 2
            // onward calls retryBurn.
            val burntCount = if (runAttemptCount <= 1) {
                burner.burn(batchSize)
            } else  {
                burner.retryBurn(batchSize)
           }
            Result.success(Data.Builder().putInt("burntCount", burntCount.toInt()).build())
        } catch (exception: FirePitException) {
            getErrorResult(exception)
        } catch (exception: IllegalArgumentException) {
            getErrorResult(exception)
        }
    }

    private suspend fun getErrorResult(exception: Exception): Result {
        // With the default limit of 3, attempts 0 through 3 return retry and attempt 4 removes the
        // failed logs and fails. The scheduler's linear backoff spaces out these retries.
        return if (runAttemptCount <= allowedRunAttempts) {
            Log.e("WoodBurnerWorker", "Failed to burn logs. Will retry. runAttemptCount=" +
                    runAttemptCount, exception)
            Result.retry()
        } else {
            val failedLogsCount = burner.removeFailed().toInt()
            Log.e(
                "WoodBurnerWorker",
                "Removed failed logs. failedLogsCount=$failedLogsCount, runAttemptCount=$runAttemptCount",
                exception
            )
            Result.failure(Data.Builder().putInt("failedLogsCount", failedLogsCount).build())
        }
    }
}
