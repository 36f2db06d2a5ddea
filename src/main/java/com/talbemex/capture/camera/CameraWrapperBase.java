package com.talbemex.capture.camera;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera in use (Camera2Wrapper or the Camera1 CameraWrapper): one per process.
 */
public abstract class CameraWrapperBase
{
    public enum FocusState
    {
        Inactive,
        Focusing,
        Focused,
        Unfocused
    }

    static CameraWrapperBase instance;
    static Point previewSize;
    static int previewFormat;

    volatile FocusState focusState = FocusState.Inactive;
    WeakReference<CameraHelper> helperRef;
    final List<CameraNotifyListener> cameraListeners = new ArrayList<>();
    SurfaceTexture surfaceTexture;
    Handler uiHandler;

    public static CameraWrapperBase get()
    {
        return instance;
    }

    static boolean isUsingCamera2()
    {
        return instance instanceof Camera2Wrapper;
    }

    public abstract int getOrientation();

    public abstract int getAdjustedRotation();

    public abstract int getSensorToDeviceRotation(int rotation);

    public abstract Metadata getMetadata();

    public abstract boolean isTorchOn();

    public abstract boolean isTorchSupported();

    public abstract void setTorch(boolean on);

    public abstract boolean startPreview();

    public abstract void stopPreview();

    public abstract void triggerAutoFocus();

    public abstract void triggerCenterFocus();

    protected abstract void onError(Throwable ex, CameraHelper.CameraError error);

    protected abstract void onCameraClosed();

    public Point getPreviewSizeAsPoint()
    {
        return previewSize;
    }

    public boolean isFocusing()
    {
        return focusState == FocusState.Focusing;
    }

    void setCameraObject(CameraHelper helper)
    {
        helperRef = new WeakReference<>(helper);
    }

    CameraHelper getCameraObject()
    {
        return helperRef != null ? helperRef.get() : null;
    }

    void setUIHandler(Handler handler)
    {
        uiHandler = handler;
    }

    /**
     * Whether a preview may use the surface texture: no other texture holds the camera.
     */
    boolean canUseSurface(SurfaceTexture texture)
    {
        return surfaceTexture == null || surfaceTexture == texture;
    }

    void addCameraListener(CameraNotifyListener listener)
    {
        synchronized (cameraListeners)
        {
            if (!cameraListeners.contains(listener))
            {
                cameraListeners.add(listener);
            }
        }
    }

    void removeCameraListener(CameraNotifyListener listener)
    {
        synchronized (cameraListeners)
        {
            cameraListeners.remove(listener);
        }
    }

    void notifyListeners()
    {
        List<CameraNotifyListener> listeners;
        synchronized (cameraListeners)
        {
            listeners = new ArrayList<>(cameraListeners);
        }
        for (CameraNotifyListener listener : listeners)
        {
            listener.onCameraAvailable();
        }
    }
}
