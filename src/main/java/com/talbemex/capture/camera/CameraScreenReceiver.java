package com.talbemex.capture.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Instances of this class listen for the Intents fired when the screen (device) is either on or
 * off. The camera is started/stopped depending on whether or not the window is visible.
 */
class CameraScreenReceiver
        extends BroadcastReceiver
{
    final CameraTextureView preview;

    CameraScreenReceiver( CameraTextureView preview )
    {
        this.preview = preview;
    }

    @Override
    public void onReceive( Context context, Intent intent )
    {
        String action = intent.getAction();
        if( action != null )
        {
            if( action.equals( Intent.ACTION_SCREEN_OFF ) )
            {
                if( preview.cameraRunning && preview.windowVisibility == View.VISIBLE )
                    preview.scheduleStop();
            }
            else
            if( action.equals( Intent.ACTION_SCREEN_ON ) )
            {
                if( !preview.cameraRunning && preview.windowVisibility == View.VISIBLE )
                    preview.scheduleStart();
            }
        }
    }
}
