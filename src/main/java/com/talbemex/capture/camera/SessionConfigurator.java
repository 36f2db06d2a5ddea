package com.talbemex.capture.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.view.Surface;

import com.talbemex.dms.internal.SdkInitProvider;

import java.util.List;

/**
 * Runs on the camera thread: opens the Camera2 device and its capture session on the targets,
 * then starts the wrapper's repeating request.
 */
class SessionConfigurator implements Runnable
{
    private final Camera2Wrapper wrapper;
    private final List<Surface> targets;
    private final String cameraId;

    SessionConfigurator(Camera2Wrapper wrapper, List<Surface> targets, String cameraId)
    {
        this.wrapper = wrapper;
        this.targets = targets;
        this.cameraId = cameraId;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run()
    {
        CameraManager manager = (CameraManager) SdkInitProvider.getAppContext().getSystemService(Context.CAMERA_SERVICE);
        try
        {
            manager.openCamera(cameraId, new CameraDevice.StateCallback()
            {
                @Override
                public void onOpened(CameraDevice camera)
                {
                    wrapper.cameraDevice = camera;
                    createSession(camera);
                }

                @Override
                public void onDisconnected(CameraDevice camera)
                {
                    camera.close();
                    wrapper.cameraDevice = null;
                    wrapper.onError(null, CameraHelper.CameraError.Error_Camera_Disconnected);
                }

                @Override
                public void onError(CameraDevice camera, int error)
                {
                    camera.close();
                    wrapper.cameraDevice = null;
                    wrapper.onError(null, error == ERROR_CAMERA_IN_USE
                            ? CameraHelper.CameraError.Error_Camera_Already_Open : CameraHelper.CameraError.Error_Camera_Not_Available);
                }
            }, wrapper.cameraHandler);
        }
        catch (CameraAccessException | SecurityException | IllegalArgumentException e)
        {
            wrapper.onError(e, CameraHelper.CameraError.Error_Access_Exception);
        }
    }

    private void createSession(CameraDevice camera)
    {
        try
        {
            camera.createCaptureSession(targets, new CameraCaptureSession.StateCallback()
            {
                @Override
                public void onConfigured(CameraCaptureSession session)
                {
                    wrapper.captureSession = session;
                    Camera2Wrapper.notifyCameraAvailable(wrapper);
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session)
                {
                    wrapper.onError(null, CameraHelper.CameraError.Error_Configuration_Failed);
                }
            }, wrapper.cameraHandler);
        }
        catch (CameraAccessException | IllegalStateException e)
        {
            wrapper.onError(e, CameraHelper.CameraError.Error_Access_Exception);
        }
    }
}
