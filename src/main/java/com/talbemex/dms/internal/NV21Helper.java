/*
 * Fills a caller-supplied NV21 buffer from a camera frame, after the ImageWatermark native library
 * is loaded at class initialisation. YUV420 frames are copied byte for byte; for YUV420P frames
 * the plane strides are measured here and a native routine packs the planes.
 */
package com.talbemex.dms.internal;

import com.talbemex.dms.readers.Manager;

import java.nio.ByteBuffer;

/**
 * Converts Camera Helper ImageData parameters to NV21.
 */
class NV21Helper
{
    static
    {
        // The native library must be loaded before packYvuInterleaved runs; if loading throws,
        // class initialisation fails.
        com.getkeepsafe.relinker.ReLinker.log(Manager.mLogger).loadLibrary(SdkInitProvider.getAppContext(), "ImageWatermark");
    }

    /**
     * <p>
     * Converts ImageData parameter to NV21 and data which is placed in a buffer.
     */
    void convertToNv21(com.talbemex.capture.camera.ImageData imageData, ByteBuffer nv21)
    {
        // Writing restarts at position zero; any other format leaves the buffer only rewound.
        nv21.rewind();

        com.talbemex.capture.camera.HelperCaptureFormat format = imageData.mImageFormat;

        if (format == com.talbemex.capture.camera.HelperCaptureFormat.YUV420) {

            Object helperData = imageData.mImageData;

            if (helperData instanceof byte[]) {
                byte[] imageBytes = (byte[])helperData;

                // Throws BufferOverflowException if the array exceeds the room left in nv21.
                nv21.put(imageBytes);
            }
            else {
                com.talbemex.capture.camera.ImagePlane[] planes = (com.talbemex.capture.camera.ImagePlane[])helperData;

                ByteBuffer plane = planes[0].mPlane;

                if (plane != null) {
                    // If the first plane is null, nothing is written; otherwise its whole content
                    // from position zero is copied.
                    plane.rewind();

                    nv21.put(plane);
                }
            }
        }
        else if (format == com.talbemex.capture.camera.HelperCaptureFormat.YUV420P) {

            int width = imageData.mWidth;
            int height = imageData.mHeight;
            com.talbemex.capture.camera.ImagePlane[] planes = (com.talbemex.capture.camera.ImagePlane[]) imageData.mImageData;
            int rowStrideY = planes[0].mRowStride;
            int pixelStrideY = planes[0].mPixelStride;
            int rowStrideUV = planes[1].mRowStride;
            int pixelStrideUV = planes[1].mPixelStride;
            int uvWidth = width / 2;
            int bytesPerPixelUV = pixelStrideUV;
            int padding = 1;
            // Bytes at the end of a chroma row that are not sample data.
            int padding_offset = rowStrideUV - bytesPerPixelUV * uvWidth;
            int buffer_rows = planes[1].mPlane.capacity() + padding_offset + padding;
            // With width 640, pixel stride 2, row stride 640 and a U plane of capacity 153599,
            // padding_offset is 0, buffer_rows is 153600 and uvHeight is 240; the added 1 covers a
            // last row one byte short.
            int uvHeight = buffer_rows / rowStrideUV;

            /* pack data into existing nv21 buffer */
            packYvuInterleaved(nv21, planes[0].mPlane, planes[1].mPlane, planes[2].mPlane, width, height, pixelStrideY, rowStrideY, uvWidth, uvHeight, pixelStrideUV, rowStrideUV);
        }
    }

    /**
     * Pack channel data from the Y, U and V input buffers into the packed NV21 output buffer.
     */
    private static native void packYvuInterleaved(Object outputNv21, Object inputY, Object inputU, Object inputV,
                                                  int width, int height,
                                                  int yPixelStride, int yRowStride,
                                                  int uvWidth, int uvHeight,
                                                  int uvPixelStride, int uvRowStride);    
}
