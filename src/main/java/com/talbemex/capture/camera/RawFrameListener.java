package com.talbemex.capture.camera;

import android.media.ImageReader;

/**
 * Hands the Camera2 raw sensor images to the wrapper's secondary frame throttle, or drops them.
 */
class RawFrameListener implements ImageReader.OnImageAvailableListener
{
    private final Camera2Wrapper wrapper;

    RawFrameListener(Camera2Wrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onImageAvailable(ImageReader reader)
    {
        PreviewFrameListener.deliver(reader.acquireLatestImage(), wrapper.secondaryConfig, HelperCaptureFormat.SENSOR_RAW, wrapper);
    }
}
