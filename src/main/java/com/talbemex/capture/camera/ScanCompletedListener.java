package com.talbemex.capture.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * The Camera2 wrapper's media scanner client: logs the files the scanner has added.
 */
class ScanCompletedListener implements MediaScannerConnection.MediaScannerConnectionClient
{
    private final Camera2Wrapper wrapper;

    ScanCompletedListener(Camera2Wrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onMediaScannerConnected()
    {
    }

    @Override
    public void onScanCompleted(String path, Uri uri)
    {
        Log.i("Camera2Wrapper", "Camera " + wrapper.getCameraId() + ": scanned " + path);
    }
}
