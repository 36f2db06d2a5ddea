package com.talbemex.dis.interfaces;

public interface DISNotifyListener {
    /**
     * Notification called when the camera is available.
     */
    void onCameraAvailable();
}
