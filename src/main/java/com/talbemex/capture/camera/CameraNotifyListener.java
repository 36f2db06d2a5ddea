/*
 * Callback signalled when the camera becomes available for use.
 */
package com.talbemex.capture.camera;

public interface CameraNotifyListener
{
    void onCameraAvailable();
}
