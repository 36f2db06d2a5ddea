package com.talbemex.dms.readers;

import android.graphics.Point;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;
import com.talbemex.dms.R;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.resolver.Resolver;

/**
 * The SDK's shared parts: the logger its native libraries are loaded with, the descriptions of its
 * error codes and the camera settings it recommends.
 */
public class Manager
{
    public static final ReLinker.Logger mLogger = new ReLinker.Logger()
    {
        @Override
        public void log(String message)
        {
            Log.d("Talbemex", message);
        }
    };

    // The preview size asked of the camera when its configuration listener names none.
    private static final Point RECOMMENDED_RESOLUTION = new Point(1280, 720);

    private static Manager instance;

    public static synchronized Manager getInstance()
    {
        if (instance == null)
        {
            instance = new Manager();
        }
        return instance;
    }

    public static String getDescriptionForErrorCode(BaseReader.ReaderError error)
    {
        switch (error)
        {
            case None:
                return text(R.string.error_success);
            case Error_Invalid_License_Key:
                return text(R.string.error_dms_invalid_key);
            case Error_Invalid_Image_Region:
                return text(R.string.error_dms_reader_invalid_image_region);
            case Error_Audio_Not_Available:
                return text(R.string.error_dms_reader_missing_module_audio);
            default:
                return text(R.string.error_dms_reader_internal);
        }
    }

    public static String getDescriptionForErrorCode(Resolver.ResolveError error)
    {
        switch (error)
        {
            case None:
                return text(R.string.error_success);
            case Error_Invalid_License_Key:
                return text(R.string.error_dms_invalid_key);
            case Error_Network:
                return text(R.string.error_dms_resolver_network);
            case Error_Unsupported_Resolver:
                return text(R.string.error_dms_resolver_unsupported_resolver);
            case Error_Unsupported_Symbology:
                return text(R.string.error_dms_resolver_unsupported_symbology);
            default:
                return text(R.string.error_dms_resolver_invalid_response);
        }
    }

    private static String text(int id)
    {
        return SdkInitProvider.getAppContext().getString(id);
    }

    /**
     * Camera settings ("key=value;...") for the camera; none beyond the camera's defaults.
     */
    public Object getRecommendedCameraParameters(int cameraId, Object parameters)
    {
        return null;
    }

    public Point getRecommendedResolution(int cameraId)
    {
        return new Point(RECOMMENDED_RESOLUTION);
    }
}
