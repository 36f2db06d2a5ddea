/*
 * Relays notification activity from the system to the rest of this app and answers commands that
 * control it. When a notification is posted or removed, the service broadcasts a text line naming
 * the event and the source package on NLS_ACTION, restricted to this app's package. An inner
 * receiver is registered on the same action in onCreate and unregistered in onDestroy. It clears
 * all notifications or broadcasts a numbered list of the active ones.
 */
package com.miroro.sumo.messaging.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import timber.log.Timber

class NLService : NotificationListenerService() {

    private val TAG = this.javaClass.simpleName
    /**
     * Assigned in onCreate and read in onDestroy, so onDestroy depends on onCreate having run
     * first.
     */
    private lateinit var nlsReceiver: NLSReceiver
    private val NLS_ACTION = "com.miroro.sumo.messaging.service.NOTIFICATION_LISTENER_SERVICE"

    override fun onCreate() {
        super.onCreate()
        nlsReceiver = NLSReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(NLS_ACTION)
        // On API 33 and later the receiver must be registered with an export flag, and
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(nlsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            // only this app holds the permission: other apps can't send the commands
            registerReceiver(nlsReceiver, intentFilter, "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(nlsReceiver)
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        Timber.i(TAG, "**********  onNotificationPosted")
        Timber.i(TAG, "ID :" + sbn.id + "\t" + sbn.notification.tickerText + "\t" + sbn.packageName)

        // NLSReceiver also receives this broadcast, but it ignores it because the intent has no
        // "command" extra.
        val intent = Intent(NLS_ACTION)
        intent.setPackage(packageName)
        // trimIndent removes the single leading space, so the extra reads "onNotificationPosted
        // :<package>".
        intent.putExtra(
            "notification_event", " onNotificationPosted :${sbn.packageName}".trimIndent()
        )
        sendBroadcast(intent)
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        Timber.i(TAG, "********** onNotificationRemoved")
        Timber.i(TAG, "ID :" + sbn.id + "\t" + sbn.notification.tickerText + "\t" + sbn.packageName)

        val intent = Intent(NLS_ACTION)
        intent.setPackage(packageName)
        intent.putExtra(
            "notification_event", ("onNotificationRemoved :" + sbn.packageName).trimIndent()
        )
        sendBroadcast(intent)
    }

    // Handles "clearall" and "list" commands sent on NLS_ACTION
    inner class NLSReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing command extra or any other command value does nothing.
            if (intent.getStringExtra("command") == "clearall") {
                cancelAllNotifications()
            } else if (intent.getStringExtra("command") == "list") {
                // One intent is reused, and each putExtra overwrites the previous line before the
                // next send.
                val listIntent = Intent(NLS_ACTION)
                listIntent.setPackage(packageName)
                listIntent.putExtra("notification_event", "=====================")
                sendBroadcast(listIntent)
                if (activeNotifications != null) {
                    // Numbering starts at 1, so two active notifications produce "1 <package>"
                    // then "2 <package>".
                    var i = 1
                    for (sbn in activeNotifications) {
                        listIntent.putExtra("notification_event", i.toString() + " " + sbn.packageName)
                        sendBroadcast(listIntent)
                        i++
                    }
                }
                listIntent.putExtra("notification_event", "===== Notification List ====")
                sendBroadcast(listIntent)
            }
        }
    }
}
