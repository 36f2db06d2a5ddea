package com.talbemex.capture.camera;

import android.os.HandlerThread;

/**
 * Opens the camera session once the preview is set up, off the main thread: the Camera2 capture
 * session, or the Camera1 wrapper's listeners are told the camera is available.
 */
class CameraOpenThread extends HandlerThread
{
    CameraOpenThread()
    {
        super("CameraOpenThread");
    }

    @Override
    protected void onLooperPrepared()
    {
        CameraWrapperBase camera = CameraWrapperBase.get();
        if (camera instanceof Camera2Wrapper)
        {
            ((Camera2Wrapper) camera).closeReaders();
            ((Camera2Wrapper) camera).startSession();
        }
        else if (camera != null)
        {
            camera.notifyListeners();
        }
    }

    void requestStop()
    {
        quit();
    }
}
