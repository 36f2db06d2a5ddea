package com.talbemex.capture.camera;

import android.view.TextureView;

/**
 * Joins the camera's surface view with the listeners of its visible region and surface texture.
 */
class RegionListenerRegistry
{
    private static RegionListenerRegistry instance;

    private CameraSurfaceView surfaceView;
    private CameraRegionListener regionListener;
    private TextureView.SurfaceTextureListener surfaceTextureListener;

    static synchronized RegionListenerRegistry getInstance()
    {
        if (instance == null)
        {
            instance = new RegionListenerRegistry();
        }
        return instance;
    }

    CameraSurfaceView getSurfaceView()
    {
        return surfaceView;
    }

    void setSurfaceView(CameraSurfaceView view)
    {
        surfaceView = view;
        if (surfaceTextureListener != null)
        {
            view.addSurfaceTextureListener(surfaceTextureListener);
        }
    }

    CameraRegionListener getRegionListener()
    {
        return regionListener;
    }

    void setRegionListener(CameraRegionListener listener)
    {
        regionListener = listener;
    }

    void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener)
    {
        surfaceTextureListener = listener;
        if (surfaceView != null)
        {
            surfaceView.addSurfaceTextureListener(listener);
        }
    }
}
