package com.miroro.barcodescanner;

/**
 * Hears the camera scanner's activity closing on its timeout.
 */
public interface CameraBarcodeScannerTimeoutListener {
    void scannerTimedOut();
}
