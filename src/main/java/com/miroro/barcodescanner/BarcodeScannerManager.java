package com.miroro.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.miroro.barcodescanner.util.BarcodeScannerConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the device's scanners: the camera where the device has one, and the laser scanner of a Privolix device.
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
        if (BarcodeScannerConstants.PRIVOLIX_BUILD_MANUFACTURER.equalsIgnoreCase(Build.MANUFACTURER)) {
            laserScanner = new LaserBarcodeScanner(context, scanReceiver);
            scanners.add(laserScanner);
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
