package com.talbemex.capture.camera;

import android.hardware.camera2.CaptureResult;
import android.media.Image;

/**
 * A frame handed to the readers: its planes (ImagePlane[]) or bytes (byte[]), size and format.
 */
public class ImageData
{
    public final Object mImageData;
    public final int mWidth;
    public final int mHeight;
    public final int mRowBytes;
    public final HelperCaptureFormat mImageFormat;
    public final boolean mIsBitmap;
    public CaptureResult mCaptureMeta;
    // Set when the data belongs to the camera (an Image's planes, a preview callback buffer) and
    // must be copied before it is kept.
    private final boolean borrowed;

    public ImageData(Object imageData, int width, int height, int rowBytes, HelperCaptureFormat format, boolean isBitmap)
    {
        this(imageData, width, height, rowBytes, format, isBitmap, imageData instanceof byte[]);
    }

    private ImageData(Object imageData, int width, int height, int rowBytes, HelperCaptureFormat format, boolean isBitmap, boolean borrowed)
    {
        mImageData = imageData;
        mWidth = width;
        mHeight = height;
        mRowBytes = rowBytes;
        mImageFormat = format;
        mIsBitmap = isBitmap;
        this.borrowed = borrowed;
    }

    /**
     * The same frame held in other (owned) planes.
     */
    public ImageData(ImagePlane[] planes, ImageData frame)
    {
        this(planes, frame.mWidth, frame.mHeight, frame.mRowBytes, frame.mImageFormat, frame.mIsBitmap, false);
        mCaptureMeta = frame.mCaptureMeta;
    }

    /**
     * A frame over the planes of a camera Image (YUV_420_888), valid until the image is closed.
     */
    public static ImageData attachToImage(Image image)
    {
        Image.Plane[] imagePlanes = image.getPlanes();
        ImagePlane[] planes = new ImagePlane[imagePlanes.length];
        for (int i = 0; i < planes.length; i++)
        {
            planes[i] = ImagePlane.attachToPlane(imagePlanes[i]);
        }
        return new ImageData(planes, image.getWidth(), image.getHeight(), planes[0].mRowStride, HelperCaptureFormat.YUV420P, false, true);
    }

    public boolean isRepackageRequired()
    {
        return borrowed;
    }

    public int getImageBufferSize()
    {
        if (mImageData instanceof byte[])
        {
            return ((byte[]) mImageData).length;
        }
        int size = 0;
        for (ImagePlane plane : (ImagePlane[]) mImageData)
        {
            size += plane != null ? plane.capacity() : 0;
        }
        return size;
    }
}
