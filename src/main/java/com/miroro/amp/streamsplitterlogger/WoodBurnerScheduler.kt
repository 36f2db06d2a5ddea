/*
 * Sets up one periodic background job run by WoodBurnerWorker. Construction clamps the interval
 * and batch size, then packs the batch size, retry limit and URL into the job's input data. It
 * enqueues the job under a fixed unique name. The job runs only on a connected network with a
 * battery that is not low, and its retries back off linearly.
 */
package com.miroro.amp.streamsplitterlogger

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * sendInterval is in minutes. Validation may overwrite both properties, and changing them after
 * construction does not alter the request that was already enqueued.
 */
class WoodBurnerScheduler(workManager: WorkManager, url: String, var sendInterval: Long = DEFAULT_SEND_INTERVAL,
                          var batchSize: Int = DEFAULT_BATCH_SIZE) {
    companion object{
        private const val TAG: String = "WoodBurnerScheduler"
        const val DEFAULT_SEND_INTERVAL: Long = 15
        const val DEFAULT_BATCH_SIZE = 50
        const val DEFAULT_BATCH_SIZE_KEY = "DEFAULT_BATCH_SIZE"
        const val ALLOWED_RUN_ATTEMPTS_KEY = "ALLOWED_RUN_ATTEMPTS"
        const val URL_KEY = "URL"
        const val ALLOWED_RUN_ATTEMPTS = 3
        const val BACK_OFF_DELAY = 10000L
        const val WORK_TAG = "BURN_LOGS"
        const val WORK_NAME = "BURN_LOGS"
    }

    private val workParams: HashMap<String, Any> = HashMap()
    private val data: Data
    val operation: Operation

    init {
        // Validation must run first, because workParams and the request below read the clamped
        // values.
        validateSendInterval()
        validateBatchSize()
        workParams[DEFAULT_BATCH_SIZE_KEY] = batchSize
        workParams[ALLOWED_RUN_ATTEMPTS_KEY] = ALLOWED_RUN_ATTEMPTS
        workParams[URL_KEY] = url
        data = Data.Builder().putAll(workParams).build()

        val constraints: Constraints = Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val request: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
                WoodBurnerWorker::class.java, sendInterval, TimeUnit.MINUTES
        ).setBackoffCriteria(BackoffPolicy.LINEAR, BACK_OFF_DELAY, TimeUnit.MILLISECONDS)
                .setConstraints(constraints).addTag(WORK_TAG).setInputData(data)
                .build()

        // With KEEP, if work named BURN_LOGS is already enqueued, this request is dropped and the
        // existing job keeps its old interval, batch size and URL.
        operation = workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    private fun validateBatchSize() {
        // Values outside 1..50 fall back to 50, so both 0 and 80 become 50.
        if (batchSize !in 1..DEFAULT_BATCH_SIZE) {
            Log.d(
                    TAG,
                    "|BatchSize| cannot be more than $DEFAULT_BATCH_SIZE. Ignoring |batchSize| value of " +
                            "$batchSize"
            )
            batchSize = DEFAULT_BATCH_SIZE
        }

        Log.d(TAG, "|BatchSize| set. batchSize=$batchSize")
    }

    private fun validateSendInterval() {
        // Only a lower bound is enforced, so 5 becomes 15 while 60 is kept, which matches
        // WorkManager's own 15-minute minimum for periodic work.
        if (sendInterval < DEFAULT_SEND_INTERVAL) {
            Log.d(
                    TAG,
                    "|SendInterval| cannot be less than $DEFAULT_SEND_INTERVAL. Ignoring |sendInterval|" +
                            " value of $sendInterval."
            )
            sendInterval = DEFAULT_SEND_INTERVAL
        }

        Log.d(TAG, "|SendInterval| set. sendInterval=$sendInterval")
    }
}
