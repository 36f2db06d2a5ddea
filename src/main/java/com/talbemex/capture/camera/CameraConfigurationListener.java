package com.talbemex.capture.camera;

import android.graphics.Point;

public interface CameraConfigurationListener
{
    /**
     * Called when Capture is determining the camera preview resolution. Returned value is matched against
     * supported preview sizes in order to select best available preview resolution.
     *
     * \return  Desired preview resolution
     */
    Point onConfigureResolution(int cameraId);

    /**
     * Called when Capture is configuring the camera.
     *
     * \return  Configuration data string of semicolon separated key=value pairs, or null
     */
    Object onConfigureCamera(int cameraId, Object configurationData);
}
