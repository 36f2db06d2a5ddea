/*
 * Stores log entries, each enriched with device fields, in a local store and sends them in batches
 * to the server at url. Construction builds the store, a writer over it and a sender bound to url,
 * then hands WorkManager, url, interval and batch size to the scheduler. burn() sends one batch at
 * once on a coroutine. updateLogger rebuilds the sender, cancels the scheduled work by its tag and
 * schedules again with the new settings.
 */
package com.miroro.amp.streamsplitterlogger

import android.content.Context
import android.util.Log
import androidx.work.WorkManager
import com.miroro.sumo.wood_pile.WoodPile
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Logger @JvmOverloads constructor(private var url: String,
             private val context: Context,
             sendInterval: Long = 15,
             private var batchSize: Int = 50
) {
    companion object{
        private const val TAG = "Logger"
    }

    private val woodPile: WoodPile = WoodPile.Builder(context).build()
    private val device: Device =
        Device(context)
    private val woodPiler: WoodPiler =
        WoodPiler(
            woodPile
        )
    private var burner: Burner =
        BurnerFactory()
            .createBurner(
                woodPile,
                FirePit(url)
            )

    /**
     * Starts a background periodic process that sends the logs to the server specified by the
     * |url|. The |sendInterval| specifies the number of minutes after which the process will be
     * repeated and the |batchSize| specifies number of logs sent at a time.
     */
    init {
        try {
            val workManager: WorkManager = WorkManager.getInstance(context)
            WoodBurnerScheduler(workManager, url, sendInterval, batchSize)
        } catch (exception: IllegalArgumentException) {
            Log.e(TAG, "Failed to start log sender", exception)
        }
    }

    @JvmOverloads
    fun d(tag: String, msg: String, map: HashMap<String, Any> = hashMapOf()) {
        // Device entries are written into the caller's own map and overwrite any caller value
        // under the same key; the default map is fresh for each call.
        map.putAll(device.getAsMap())
        woodPiler.d(tag, msg, map)
    }

    @JvmOverloads
    fun w(tag: String, msg: String, map: HashMap<String, Any> = hashMapOf()) {
        map.putAll(device.getAsMap())
        woodPiler.w(tag, msg, map)
    }

    @JvmOverloads
    fun i(tag: String, msg: String, map: HashMap<String, Any> = hashMapOf()) {
        map.putAll(device.getAsMap())
        woodPiler.i(tag, msg, map)
    }

    @JvmOverloads
    fun e(tag: String, msg: String, map: HashMap<String, Any> = hashMapOf()) {
        map.putAll(device.getAsMap())
        woodPiler.e(tag, msg, map)
    }

    fun burn() {
        GlobalScope.launch {
            // batchSize is read when the coroutine runs, so a later setBatchSize call can change
            // this batch.
            burner.burn(batchSize)
        }
    }

    fun getBatchSize(): Int {
        return batchSize
    }

    fun setBatchSize(batchSize: Int) {
        this.batchSize = batchSize
    }

    fun updateLogger(url: String, sendInterval: Long, batchSize: Int) {
        this.url = url
        this.batchSize = batchSize
        // The same store is reused, so entries not yet sent go to the new url.
        burner = BurnerFactory().createBurner(woodPile, FirePit(url))
        val workManager: WorkManager = WorkManager.getInstance(context)
        // Without this cancel, work scheduled for the old url could run alongside the new
        // schedule.
        workManager.cancelAllWorkByTag(WoodBurnerScheduler.WORK_TAG)
        WoodBurnerScheduler(workManager, url, sendInterval, batchSize)
    }
}
