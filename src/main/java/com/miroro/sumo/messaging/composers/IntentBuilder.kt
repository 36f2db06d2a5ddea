/*
 * Builds the PendingIntents that a notification uses: one for tapping the notification body and
 * one for each action button. Activity intents target the app's launcher activity, which is looked
 * up through the package manager on every call. They carry the message's bundle plus a boolean
 * SUMO_HAS_SET_BG_NOTIFICATION extra, and each uses the message's notificationId as its request
 * code. Background actions instead target the class named by the action's intentAction. They are
 * wrapped as a broadcast, service or foreground service according to the action's intentType, and
 * any other type throws a logged SumoNotificationComposerException.
 */
package com.miroro.sumo.messaging.composers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.miroro.sumo.common.models.SumoNotificationAction
import com.miroro.sumo.common.models.SumoNotificationActionIntentType
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.common.utils.exceptions.SumoNotificationComposerException
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import com.miroro.sumo.messaging.processors.SumoNotificationIntentTypes
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class IntentBuilder @Inject constructor(@ApplicationContext private val context: Context) {


    /**
     * Builds the intent for tapping the notification itself, with SUMO_HAS_SET_BG_NOTIFICATION set
     * to true. FLAG_UPDATE_CURRENT means that if a matching PendingIntent already exists for this
     * notificationId, its extras are replaced with this message's bundle rather than the old ones
     * being kept.
     */
    fun getActivityPendingIntent(
        sumoNotificationMessage: SumoNotificationMessage
    ): PendingIntent {
        val launchPageIntent = Intent()
        launchPageIntent.setClassName(context, getLauncherActivity())
        launchPageIntent.putExtra(SumoNotificationIntentTypes.SUMO_HAS_SET_BG_NOTIFICATION.action, true)
        launchPageIntent.putExtras(sumoNotificationMessage.asBundle())
        // CLEAR_TOP together with SINGLE_TOP delivers the intent to an existing launcher activity
        // instance at the top of the task (through onNewIntent) instead of stacking a new copy.
        launchPageIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return PendingIntent.getActivity(
            context,
            sumoNotificationMessage.notificationId,
            launchPageIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Takes the class name of the first activity that resolves the package's launch intent. It
     * returns an empty string when the package has no launch intent, and it throws
     * IndexOutOfBoundsException if the query finds no activity.
     */
    private fun getLauncherActivity(): String {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName) ?: return ""
        return packageManager.queryIntentActivities(intent, 0)[0].activityInfo.name
    }

    /**
     * Builds an action intent that opens the launcher activity, with both
     * SUMO_HAS_SET_BG_NOTIFICATION and SUMO_TAPPED_ACTION set to false. FLAG_ONE_SHOT lets the
     * PendingIntent be sent only once.
     */
    fun getActionPendingIntent(
        message: SumoNotificationMessage,
        notificationAction: SumoNotificationAction
    ): PendingIntent {
        val launchPageIntent = Intent()
        launchPageIntent.setClassName(context, getLauncherActivity())
        // Using the action title as the intent action keeps each action's intent distinct under
        // Intent.filterEquals, which ignores extras. Without it, actions that share the same
        // notificationId request code would resolve to a single PendingIntent.
        launchPageIntent.action = notificationAction.title
        launchPageIntent.putExtra(SumoNotificationIntentTypes.SUMO_HAS_SET_BG_NOTIFICATION.action, false)
        launchPageIntent.putExtra(SumoNotificationComposer.SUMO_TAPPED_ACTION, false)
        launchPageIntent.putExtras(message.asBundle())
        launchPageIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return PendingIntent.getActivity(
            context,
            message.notificationId,
            launchPageIntent,
            PendingIntent.FLAG_ONE_SHOT
        )
    }

    /**
     * Builds the intent for an action handled without opening the UI, with
     * SUMO_HAS_SET_BG_NOTIFICATION set to true. The component wrapper is chosen by intentType:
     * BROADCAST gives a broadcast, FOREGROUND_SERVICE gives a foreground service, and
     * BACKGROUND_SERVICE gives a plain service.
     */
    fun getBackgroundTapActionPendingIntent(
        message: SumoNotificationMessage,
        notificationAction: SumoNotificationAction
    ): PendingIntent {
        val actionIntent = Intent()
        // Here intentAction holds the class name of the receiver or service to start, not an
        // intent action string.
        actionIntent.setClassName(context, notificationAction.intentAction)
        actionIntent.action = notificationAction.title
        actionIntent.putExtra(SumoNotificationIntentTypes.SUMO_HAS_SET_BG_NOTIFICATION.action, true)
        actionIntent.putExtras(message.asBundle())
        actionIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // A null intentType is rejected before the when, with the same logged exception that
        // unhandled types get.
        if (notificationAction.intentType == null) {
            throw getLoggedNotificationComposerException(notificationAction)
        }

        when (notificationAction.intentType) {
            SumoNotificationActionIntentType.BROADCAST -> return tappedActionBroadcastPendingIntent(actionIntent, message.notificationId)
            SumoNotificationActionIntentType.FOREGROUND_SERVICE -> {
                // PendingIntent.getForegroundService exists only from API 26 (O), so older devices
                // start the same intent as an ordinary service.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tappedActionForegroundServicePendingIntent(actionIntent, message.notificationId)
                } else {
                    tappedActionServicePendingIntent(actionIntent, message.notificationId)
                }
            }
            SumoNotificationActionIntentType.BACKGROUND_SERVICE -> return tappedActionServicePendingIntent(actionIntent, message.notificationId)
            else -> {
                // Any other intent type has no background pending intent
            }
        }
        // This is reached only when intentType is not null but is none of the three handled types.
        throw getLoggedNotificationComposerException(notificationAction)
    }

    /**
     * Logs the failure together with the offending intentType and returns the exception, so the
     * caller decides where to throw it.
     */
    private fun getLoggedNotificationComposerException(notificationAction: SumoNotificationAction): SumoNotificationComposerException {
        val exception = SumoNotificationComposerException(
            "Invalid intentType for registered notification category"
        )
        SumoLogger.logError(
            "buildingBackgroundTappedActionNotification",
            "Failed to add pending intent for intentType : ${notificationAction.intentType}",
            exception
        )
        return exception
    }

    /**
     * All three wrappers use FLAG_ONE_SHOT and take notificationId as the request code, so each
     * action can fire only once.
     */
    private fun tappedActionServicePendingIntent(actionIntent: Intent, requestCode: Int) =
        PendingIntent.getService(context, requestCode, actionIntent, PendingIntent.FLAG_ONE_SHOT)

    @RequiresApi(Build.VERSION_CODES.O)
    private fun tappedActionForegroundServicePendingIntent(actionIntent: Intent, requestCode: Int) =
        PendingIntent.getForegroundService(context, requestCode, actionIntent, PendingIntent.FLAG_ONE_SHOT)

    private fun tappedActionBroadcastPendingIntent(actionIntent: Intent, requestCode: Int) =
        PendingIntent.getBroadcast(context, requestCode, actionIntent, PendingIntent.FLAG_ONE_SHOT)


    /**
     * Same as getActionPendingIntent, but it leaves out the SUMO_TAPPED_ACTION extra.
     */
    fun getForegroundTapActionPendingIntent(
        message: SumoNotificationMessage,
        notificationAction: SumoNotificationAction
    ): PendingIntent {
        val launchPageIntent = Intent()
        launchPageIntent.setClassName(context, getLauncherActivity())
        launchPageIntent.action = notificationAction.title
        launchPageIntent.putExtra(SumoNotificationIntentTypes.SUMO_HAS_SET_BG_NOTIFICATION.action, false)
        launchPageIntent.putExtras(message.asBundle())
        launchPageIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return PendingIntent.getActivity(
            context,
            message.notificationId,
            launchPageIntent,
            PendingIntent.FLAG_ONE_SHOT
        )
    }

}
