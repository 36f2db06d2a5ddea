package com.miroro.barcodescanner;

import android.view.KeyEvent;

/**
 * A scanner of the device: the camera, or a laser scanner. Its scans go to the receiver it was made with.
 */
public interface BarcodeScanner {
    BarcodeScannerType getScannerType();

    void enableScanner();

    void disableScanner();

    void setIsCurrentScanner(boolean isCurrentScanner);

    void setGS1BarcodeToUnprocessed(boolean isUnprocessed);

    void scanByVolumeButtons(KeyEvent event);
}
