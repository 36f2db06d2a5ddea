/*
 * Injectable check for whether the running device's Android API level is O or higher.
 */
package com.miroro.sumo.messaging.util

import android.os.Build
import javax.inject.Inject

class Helpers @Inject constructor() {

    fun isSDKVersionEqualOrGreaterThanAndroidO(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

}
