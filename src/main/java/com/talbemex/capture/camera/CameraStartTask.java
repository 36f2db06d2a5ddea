/*
 * Runs on the CameraSettingsManager executor to create the camera wrapper for a CameraHelper once
 * CameraApiOverride reports it is initialized. It picks Camera2Wrapper unless the helper asks for
 * Camera1 or Camera2 is unusable, then calls initializeCameraObjects to wire the helper's
 * listeners. If the override is not ready, it reposts itself once, using the helper's initAttempts
 * counter, before logging an error.
 */
package com.talbemex.capture.camera;

import android.util.Log;

import com.talbemex.capture.camera.blacklist.CameraApiOverride;
import com.talbemex.dms.internal.camera.CameraSettingsManager;

class CameraStartTask implements Runnable
{
    final CameraHelper cameraHelper;


    CameraStartTask(CameraHelper cameraHelper) {
        this.cameraHelper = cameraHelper;
    }


    @Override
    public void run() {

        // The count lives on the helper, so the first run sets it to 1 and may retry, while the
        // second run sets it to 2 and stops.
        cameraHelper.initAttempts += 1;
        if (!CameraApiOverride.getInstance().isInitialized()) {
            // Retry once more on the executor before giving up
            if (cameraHelper.initAttempts < 2) {
                CameraSettingsManager settingsManager = CameraSettingsManager.getInstance();
                settingsManager.getExecutor().execute(new CameraStartTask(cameraHelper));
            }
            else {
                Log.e("CameraHelper", "Camera: CameraApiOverride not initialized");
            }
        }
        else if (CameraWrapperBase.get() == null) {
            if ((cameraHelper.cameraLevel != CameraHelper.CameraLevel.Camera1) && (Camera2Wrapper.isCamera2Usable())) {
                Camera2Wrapper.create();
            }
            else {
                CameraWrapper.create();
            }
            // Called only after a wrapper has been created here, so the wrapper lookup inside it
            // finds one.
            cameraHelper.initializeCameraObjects();
        }
    }
}
