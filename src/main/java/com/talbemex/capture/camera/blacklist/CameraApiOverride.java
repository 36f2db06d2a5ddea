package com.talbemex.capture.camera.blacklist;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbemex.dms.internal.SdkInitProvider;

/**
 * Whether the Camera1 API is forced on this device (set when Camera2 could not use the preview
 * surface), kept across starts of the app.
 */
public class CameraApiOverride
{
    private static final String PREFERENCES = "com.talbemex.camera";
    private static final String FORCE_CAMERA1 = "forceCamera1";
    private static CameraApiOverride instance;

    private SharedPreferences preferences;
    private boolean forceCamera1;

    public static synchronized CameraApiOverride getInstance()
    {
        if (instance == null)
        {
            instance = new CameraApiOverride();
        }
        return instance;
    }

    public synchronized void initialize()
    {
        preferences = SdkInitProvider.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        forceCamera1 = preferences.getBoolean(FORCE_CAMERA1, false);
    }

    public synchronized boolean isInitialized()
    {
        return preferences != null;
    }

    public synchronized boolean isForcedCamera1Api()
    {
        return forceCamera1;
    }

    public synchronized void setForceCamera1(boolean force)
    {
        forceCamera1 = force;
        if (preferences != null)
        {
            preferences.edit().putBoolean(FORCE_CAMERA1, force).commit();
        }
    }
}
