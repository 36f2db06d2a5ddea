package com.talbemex.dms.readers;

import com.talbemex.capture.camera.ImagePlane;
import com.talbemex.dms.readers.image.CaptureFormat;

/**
 * A copy of a camera frame (NV21) attached to the result that was read from it.
 */
public class ImageFrame
{
    private final ImagePlane[] imageBuffer;

    public ImageFrame(ImagePlane[] imageBuffer, int width, int height, CaptureFormat format)
    {
        this.imageBuffer = imageBuffer;
    }

    public ImagePlane[] getImageBuffer()
    {
        return imageBuffer;
    }
}
