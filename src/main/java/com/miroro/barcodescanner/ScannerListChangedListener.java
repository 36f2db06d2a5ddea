package com.miroro.barcodescanner;

import java.util.List;

/**
 * Hears the device's scanners, whenever the list is made or changes.
 */
public interface ScannerListChangedListener {
    void scannerListChanged(List<BarcodeScanner> scanners);
}
