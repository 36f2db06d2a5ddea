package com.miroro.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the device's scanners: the camera where the device has one.
 */
public class BarcodeScannerManager {
    private CameraBarcodeScanner cameraScanner;
    private BarcodeScanner laserScanner;

    public List<BarcodeScanner> getBarcodeScanners(Activity activity, Context context, BarcodeScanReceiver scanReceiver,
                                                   ScannerListChangedListener listChangedListener) {
        List<BarcodeScanner> scanners = new ArrayList<>();
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            cameraScanner = new CameraBarcodeScanner(context, scanReceiver);
            scanners.add(cameraScanner);
        }
        return scanners;
    }

    public BarcodeScanner getCameraScanner() {
        return cameraScanner;
    }

    public BarcodeScanner getLaserScanner() {
        return laserScanner;
    }
}
