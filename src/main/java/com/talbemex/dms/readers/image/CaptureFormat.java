package com.talbemex.dms.readers.image;

import com.talbemex.capture.camera.HelperCaptureFormat;

/**
 * CaptureFormat defines the format enumerations for image capture
 */
public enum CaptureFormat
{
    /**
     * Set if frames will be requested in YUV420 format
     */
    YUV420,
    /**
     * Set if frames will be requested in ARGB8888 format
     */
    ARGB8888,
    /**
     * Set if frames will be requested in YUV420P format
     */
    YUV420P;

    public static CaptureFormat fromHelperFormat(HelperCaptureFormat format)
    {
        switch (format)
        {
            case YUV420:
            default:
                return CaptureFormat.YUV420;

            case ARGB8888:
                return CaptureFormat.ARGB8888;

            case YUV420P:
                return CaptureFormat.YUV420P;
        }
    }

    public static HelperCaptureFormat toHelperFormat(CaptureFormat format)
    {
        switch (format)
        {
            case YUV420:
            default:
                return HelperCaptureFormat.YUV420;

            case ARGB8888:
                return HelperCaptureFormat.ARGB8888;

            case YUV420P:
                return HelperCaptureFormat.YUV420P;
        }
    }
}
