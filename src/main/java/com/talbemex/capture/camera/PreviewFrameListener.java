package com.talbemex.capture.camera;

import android.media.Image;
import android.media.ImageReader;

/**
 * Hands the Camera2 preview images (YUV_420_888) to the wrapper's primary frame throttle, or drops them.
 */
class PreviewFrameListener implements ImageReader.OnImageAvailableListener
{
    private final Camera2Wrapper wrapper;

    PreviewFrameListener(Camera2Wrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onImageAvailable(ImageReader reader)
    {
        deliver(reader.acquireLatestImage(), wrapper.primaryConfig, HelperCaptureFormat.YUV420P, wrapper);
    }

    static void deliver(Image image, FrameThrottle throttle, HelperCaptureFormat format, Camera2Wrapper wrapper)
    {
        if (image == null)
        {
            return;
        }
        if (throttle != null && throttle.hasCapacity() && throttle.shouldProcess())
        {
            throttle.onFrame(image, format, wrapper.lastResult);
        }
        else
        {
            image.close();
        }
    }
}
