package com.talbemex.capture.camera;

/**
 * The pixel formats of the frames the camera helper delivers (the order is the readers' image type order).
 */
public enum HelperCaptureFormat
{
    /** One NV21 plane (Camera1 preview frames, repacked frames). */
    YUV420,
    /** One ARGB_8888 plane (bitmaps). */
    ARGB8888,
    /** Three Y, U, V planes (Camera2 YUV_420_888 images). */
    YUV420P,
    /** The sensor's raw plane. */
    SENSOR_RAW
}
