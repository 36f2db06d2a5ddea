package com.miroro.sumo.wood_pile

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/** One stored log line: when it was written, its body and where it is on the way to the collector. */
@Entity
data class Log(
    val time: ZonedDateTime,
    val message: LinkedHashMap<String, Any>,
    val status: String = WoodPile.STACKED
) {
    @PrimaryKey(autoGenerate = true)
    var uId: Long = 0
}
