/*
 * Abstract BroadcastReceiver base with an empty onReceive, so broadcasts are ignored unless a
 * subclass overrides it.
 */
package com.miroro.sumo.mqtt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class DaggerBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
