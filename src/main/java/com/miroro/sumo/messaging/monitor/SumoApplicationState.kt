/*
 * Keeps one foreground flag in the companion object, shared by every reader and starting as false.
 */
package com.miroro.sumo.messaging.monitor

internal class SumoApplicationState {
    companion object {
        var isInForeground = false
    }
}
