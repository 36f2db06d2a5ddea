/*
 * Shows a non-cancelable camera error dialog whose message comes from an integer error code in the
 * launching intent. Pressing OK posts a message to a main-looper handler, which finishes the
 * activity. The handler holds the activity only weakly.
 */
package com.talbemex.capture.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talbemex.dms.R;

import java.lang.ref.WeakReference;

public class AlertDialogActivity extends Activity
{
    private final ActivityHandler handler = new ActivityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A missing extra yields 0, which is used as an ordinal into CameraError.values().
        int errorCode = getIntent().getIntExtra("ErrorCode", 0);
        // Stays Error_IO_Exception when the code is out of range, for example -1 or a value past
        // the last constant, because the array index throws and is caught.
        CameraHelper.CameraError error = CameraHelper.CameraError.Error_IO_Exception;
        try
        {
            error = CameraHelper.CameraError.values()[errorCode];
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.error_camera_title_general_error)
                .setMessage(CameraHelper.getDescriptionForErrorCode(error))
                .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // The message is queued, so dismiss runs before finish is called.
                handler.obtainMessage(ActivityHandler.MSG_BAIL).sendToTarget();
                dialog.dismiss();
            }
        })
                .create()
                .show();
    }


    static private class ActivityHandler extends Handler
    {
        public final static int MSG_BAIL = 100;
        private final WeakReference<AlertDialogActivity> activityRef;

        ActivityHandler(AlertDialogActivity activity)
        {
            super(Looper.getMainLooper());
            // A queued message then cannot keep the activity from being collected.
            activityRef = new WeakReference<AlertDialogActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg)
        {
            AlertDialogActivity activity = activityRef.get();
            // If the activity is already gone, the message is dropped.
            if (activity != null)
            {
                if (msg.what == MSG_BAIL)
                {
                    activity.finish();
                }
                else
                {
                    super.dispatchMessage(msg);
                }
            }
        }
    }
}
