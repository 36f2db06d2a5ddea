package com.talbemex.capture.camera;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

/**
 * The Camera1 API camera: NV21 preview frames into callback buffers, handed to the camera helper.
 */
@SuppressWarnings("deprecation")
public class CameraWrapper extends CameraWrapperBase implements Camera.PreviewCallback
{
    private Camera camera;
    private int cameraId = -1;
    private boolean torchOn;

    private CameraWrapper()
    {
    }

    public static CameraWrapper create()
    {
        if (instance == null)
        {
            instance = new CameraWrapper();
        }
        return (CameraWrapper) instance;
    }

    public static CameraWrapper get()
    {
        return instance instanceof CameraWrapper ? (CameraWrapper) instance : null;
    }

    /**
     * Opens the back camera onto the texture.
     */
    void open(SurfaceTexture texture, ViewGroup parent, Handler handler)
    {
        setUIHandler(handler);
        try
        {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras() && cameraId < 0; i++)
            {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                {
                    cameraId = i;
                }
            }
            camera = Camera.open(Math.max(cameraId, 0));
            cameraId = Math.max(cameraId, 0);
            camera.setPreviewTexture(texture);
            surfaceTexture = texture;
        }
        catch (IOException e)
        {
            onError(e, CameraHelper.CameraError.Error_IO_Exception);
        }
        catch (RuntimeException e)
        {
            onError(e, CameraHelper.CameraError.Error_Camera_Not_Available);
        }
    }

    @Override
    public boolean startPreview()
    {
        if (camera == null)
        {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        CameraHelper helper = getCameraObject();
        Point desired = helper != null ? helper.configureResolution(cameraId) : null;
        Camera.Size size = closestSize(parameters.getSupportedPreviewSizes(), desired);
        if (size != null)
        {
            parameters.setPreviewSize(size.width, size.height);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        Camera.Size previewed = camera.getParameters().getPreviewSize();
        previewSize = new Point(previewed.width, previewed.height);
        previewFormat = ImageFormat.NV21;
        camera.startPreview();
        return true;
    }

    private static Camera.Size closestSize(List<Camera.Size> sizes, Point desired)
    {
        Camera.Size closest = null;
        if (sizes != null && desired != null)
        {
            for (Camera.Size size : sizes)
            {
                if (closest == null || Math.abs(size.width * size.height - desired.x * desired.y)
                        < Math.abs(closest.width * closest.height - desired.x * desired.y))
                {
                    closest = size;
                }
            }
        }
        return closest;
    }

    /**
     * Gives the camera the buffers its preview frames are written into.
     */
    void configureCameraBuffers()
    {
        if (camera == null || previewSize == null)
        {
            return;
        }
        int size = previewSize.x * previewSize.y * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
        for (int i = 0; i < 3; i++)
        {
            camera.addCallbackBuffer(new byte[size]);
        }
        camera.setPreviewCallbackWithBuffer(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera previewCamera)
    {
        CameraHelper helper = getCameraObject();
        if (helper != null && previewSize != null)
        {
            helper.dispatchPreviewFrame(new ImageData(data, previewSize.x, previewSize.y, previewSize.x, HelperCaptureFormat.YUV420, false));
        }
        previewCamera.addCallbackBuffer(data);
    }

    @Override
    public void stopPreview()
    {
        if (camera != null)
        {
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
        }
    }

    void close()
    {
        if (camera != null)
        {
            camera.release();
            camera = null;
            surfaceTexture = null;
            onCameraClosed();
        }
    }

    @Override
    public int getOrientation()
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        if (cameraId < 0)
        {
            return 90;
        }
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    @Override
    public int getAdjustedRotation()
    {
        return getOrientation();
    }

    @Override
    public int getSensorToDeviceRotation(int rotation)
    {
        return (getOrientation() + rotation * 90 + 360) % 360;
    }

    @Override
    public Metadata getMetadata()
    {
        return null;
    }

    @Override
    public boolean isTorchOn()
    {
        return torchOn;
    }

    @Override
    public boolean isTorchSupported()
    {
        List<String> modes = camera != null ? camera.getParameters().getSupportedFlashModes() : null;
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    @Override
    public void setTorch(boolean on)
    {
        if (isTorchSupported())
        {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            torchOn = on;
        }
    }

    @Override
    public void triggerAutoFocus()
    {
        triggerCenterFocus();
    }

    @Override
    public void triggerCenterFocus()
    {
        if (camera != null)
        {
            focusState = FocusState.Focusing;
            camera.autoFocus(new Camera.AutoFocusCallback()
            {
                @Override
                public void onAutoFocus(boolean success, Camera focused)
                {
                    focusState = success ? FocusState.Focused : FocusState.Unfocused;
                }
            });
        }
    }

    @Override
    protected void onError(Throwable ex, CameraHelper.CameraError error)
    {
        CameraHelper helper = getCameraObject();
        if (helper != null)
        {
            helper.reportError(error);
        }
    }

    @Override
    protected void onCameraClosed()
    {
        focusState = FocusState.Inactive;
    }
}
