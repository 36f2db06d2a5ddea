package com.talbemex.capture.camera;

public interface CameraDataListener
{
    /**
     * Invoked when a camera preview frame is available.
     */
    void onPreviewFrame(ImageData imageData);
}
