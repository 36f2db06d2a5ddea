package com.talbemex.capture.camera;

public interface CameraErrorListener
{
    /**
     * Called when a camera error occurs.
     */
    void onError(CameraHelper.CameraError cameraError);
}
