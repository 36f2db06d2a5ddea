package com.talbemex.capture.camera.blacklist;

import android.os.Build;

/**
 * Whether a device may use the Camera2 API.
 */
public class Camera2Blacklist
{
    public static boolean isSupported(String model, int sdkVersion)
    {
        return model != null && sdkVersion >= Build.VERSION_CODES.LOLLIPOP;
    }
}
