package com.miroro.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.miroro.ActivityEventSubscriber;
import com.miroro.barcodescanner.haptics.HapticsFeedbackConfig;
import com.miroro.barcodescanner.haptics.HapticsFeedbackImpl;
import com.miroro.barcodescanner.util.BarcodeScannerConstants;
import com.talbemex.dms.readers.BaseReader;

/**
 * The camera as a scanner: each scan opens {@link TalbemexScannerActivity}, whose result is the barcode read
 * (or its timeout), passed on to the receiver.
 */
public class CameraBarcodeScanner implements BarcodeScanner, ActivityEventSubscriber {
    public static final int CAMERA_SCAN_REQUEST_CODE = 4711;
    private static final String GS1_GTIN_AI = "01";

    private final Context context;
    private final BarcodeScanReceiver scanReceiver;
    private CameraBarcodeScannerTimeoutListener timeoutListener;
    private HapticsFeedbackImpl feedback;
    private boolean enabled = true;
    private boolean isCurrentScanner;
    private boolean upceUnprocessed;
    private boolean gs1Unprocessed;

    public CameraBarcodeScanner(Context context, BarcodeScanReceiver scanReceiver) {
        this.context = context;
        this.scanReceiver = scanReceiver;
    }

    @Override
    public BarcodeScannerType getScannerType() {
        return BarcodeScannerType.Camera;
    }

    public void showCameraScanner(Activity activity, Double timeout) {
        if (activity == null || !enabled) {
            return;
        }
        Intent intent = new Intent(activity, TalbemexScannerActivity.class);
        intent.putExtra(TalbemexScannerActivity.KEY_INPUT_TIMEOUT, timeout == null ? 0 : timeout);
        activity.startActivityForResult(intent, CAMERA_SCAN_REQUEST_CODE);
    }

    public void setCameraScannerTimedOutListener(CameraBarcodeScannerTimeoutListener listener) {
        timeoutListener = listener;
    }

    public void setUPCEValueToUnProcessed(boolean isUnprocessed) {
        upceUnprocessed = isUnprocessed;
    }

    @Override
    public void setGS1BarcodeToUnprocessed(boolean isUnprocessed) {
        gs1Unprocessed = isUnprocessed;
    }

    public void enableScanFeedback(Activity activity, HapticsFeedbackConfig config) {
        feedback = HapticsFeedbackImpl.getInstance();
        feedback.enableScanFeedback(activity != null ? activity.getApplicationContext() : context, config);
    }

    public void disableScanFeedback() {
        if (feedback != null) {
            feedback.disableScanFeedback();
            feedback = null;
        }
    }

    @Override
    public void enableScanner() {
        enabled = true;
    }

    @Override
    public void disableScanner() {
        enabled = false;
    }

    @Override
    public void setIsCurrentScanner(boolean isCurrentScanner) {
        this.isCurrentScanner = isCurrentScanner;
    }

    @Override
    public void scanByVolumeButtons(KeyEvent event) {
        // The camera is started by startScan, not by a key.
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAMERA_SCAN_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (TalbemexScannerActivity.ACTION_TIMED_OUT.equals(data.getAction())) {
            if (timeoutListener != null) {
                timeoutListener.scannerTimedOut();
            }
            return;
        }
        String value = data.getStringExtra(TalbemexScannerActivity.KEY_RESULT_BARCODE_VALUE);
        String type = data.getStringExtra(TalbemexScannerActivity.KEY_RESULT_BARCODE_TYPE);
        if (value == null || !enabled || !isCurrentScanner) {
            return;
        }
        if (feedback != null) {
            feedback.triggerHaptics();
        }
        scanReceiver.barcodeScanReceived(processed(value, type), type);
    }

    @Override
    public void onActivityResume(Activity activity) {
    }

    @Override
    public void onActivityPause(Activity activity) {
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        disableScanFeedback();
    }

    /** A UPC-E read is given as its UPC-A, and a GS1 DataBar read as its GTIN, unless JS asked for the value as read. */
    private String processed(String value, String type) {
        if (!upceUnprocessed && BaseReader.ImageSymbology.Image_1D_UPCE.getName().equals(type) && value.matches("[01]\\d{7}")) {
            return upceToUpca(value);
        }
        if (!gs1Unprocessed && type != null && type.startsWith(BarcodeScannerConstants.GS1_DATABAR)
                && value.startsWith(GS1_GTIN_AI) && value.length() >= 16) {
            return value.substring(2, 16);
        }
        return value;
    }

    /** Expands a UPC-E (number system, six digits, check digit) into its twelve-digit UPC-A. */
    static String upceToUpca(String upce) {
        String d = upce.substring(1, 7);
        String body;
        switch (d.charAt(5)) {
            case '0': case '1': case '2':
                body = d.substring(0, 2) + d.charAt(5) + "0000" + d.substring(2, 5);
                break;
            case '3':
                body = d.substring(0, 3) + "00000" + d.substring(3, 5);
                break;
            case '4':
                body = d.substring(0, 4) + "00000" + d.charAt(4);
                break;
            default:
                body = d.substring(0, 5) + "0000" + d.charAt(5);
                break;
        }
        String upca = upce.charAt(0) + body;
        int sum = 0;
        for (int i = 0; i < upca.length(); i++) {
            sum += (upca.charAt(i) - '0') * (i % 2 == 0 ? 3 : 1);
        }
        return upca + (10 - sum % 10) % 10;
    }
}
