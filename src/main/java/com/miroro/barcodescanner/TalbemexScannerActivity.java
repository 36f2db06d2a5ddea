/*
 * Runs a camera scan screen and hands the first decoded code back to the caller as an activity
 * result. onCreate reads an optional timeout from the launching intent and calls init, which
 * builds the layout, wires the cancel button, arms the timeout and then either starts the detector
 * view or asks for camera permission; a granted permission runs init again. Image payloads pass
 * through processReceivedBarcodes, while resolved content goes straight into the result. Result,
 * timeout and teardown each cancel the pending timer, and onDestroy releases the detector.
 */
package com.miroro.barcodescanner;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talbemex.dis.DMSDetectorView;
import com.talbemex.dis.interfaces.DISErrorListener;
import com.talbemex.dis.interfaces.DISNotifyListener;
import com.talbemex.dis.interfaces.DISResultListener;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.payload.RawPayload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.ReaderResult;
import com.talbemex.dms.resolver.ResolvedContent;
import com.miroro.barcodescanner.model.PayloadData;
import com.miroro.barcodescanner.util.PayloadUtils;
import com.miroro.wmbarcode.react.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that scans with the Talbemex detector and returns the scanned data
 * as its result.
 */

public class TalbemexScannerActivity extends Activity
implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = "TalbemexScannerActivity";

    // --------------------------------------------------------------------------------------------
    //                                            Existing contracts
    // --------------------------------------------------------------------------------------------

    public static final String ACTION_RESULT = "com.miroro.barcodescanner.RESULT";
    /**
     * Action of the result intent when the timer fires; it is still sent with RESULT_OK, so
     * callers tell the two apart by action.
     */
    public static final String ACTION_TIMED_OUT = "com.miroro.barcodescanner.TIMED_OUT";
    /**
     * Double extra in seconds; when it is absent or zero, no timer is armed.
     */
    public static final String KEY_INPUT_TIMEOUT = "com.miroro.barcodescanner.INPUT.TIMEOUT";
    public static final String KEY_RESULT_BARCODE_VALUE = "com.miroro.barcodescanner.RESULT.VALUE";
    public static final String KEY_RESULT_BARCODE_TYPE = "com.miroro.barcodescanner.RESULT.TYPE";

    /**
     * Both stay null when no timeout was requested, which is why every cancel checks both before
     * removing callbacks.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunner;

    private static final RectF imageDetectionRegion = new RectF(0.0f, 0.35f, 1.0f, 0.65f);

    /**
     * Only has to match the check in onRequestPermissionsResult.
     */
    private static final int MY_CAMERA_PERMISSIONS_REQ_CODE = 301010;

    /**
     * Assigned only once camera permission is granted, so it can still be null in onDestroy.
     */
    private DMSDetectorView detectorView;

    /**
     * Last torch state sent to the detector; the toggle flips from this value.
     */
    private boolean flameOn = false;
    private TextView lightSwitch;
    private Double timeout;
    Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeout = getIntent().getDoubleExtra(KEY_INPUT_TIMEOUT, 0);
        ctx = getApplicationContext();
        init();
    }

    private void init(){
        // init runs again after a permission grant, so the timer from the first pass is cancelled
        // here to keep a single countdown and restart it from zero.
        if(null != timeoutHandler && null != timeoutRunner){
            timeoutHandler.removeCallbacks(timeoutRunner);
        }

        // Setting the layout again on re-entry replaces the views, so every lookup below is
        // redone.
        setContentView(R.layout.activity_talbemex_scanner);
        lightSwitch = findViewById(R.id.torch);

        TextView cancelButton=findViewById(R.id.cancel);
        if(cancelButton!=null){
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel returns RESULT_CANCELED with no data intent.
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        }

        // The fraction is dropped: 2.7 becomes 2 and a 2000 ms delay, while 0.5 passes this check
        // but yields a 0 ms delay.
        if(timeout > 0){
            timeoutHandler = new Handler();
            timeoutRunner = new Runnable() {
                @Override
                public void run() {
                    Intent data = new Intent(ACTION_TIMED_OUT);
                    // No value or type extras are added on timeout.
                    setResult(RESULT_OK, data);
                    finish();
                }
            };
            // Timeout is given in whole seconds
            timeoutHandler.postDelayed(timeoutRunner, timeout.longValue() * 1000L);
        }

        setupDetectorView();
    }

    private void setupDetectorView() {
        Log.d(TAG, "setting up detector view");
        // Without permission the detector is never touched; the else branch requests it and the
        // grant callback re-enters init.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            detectorView = findViewById(R.id.dmsDetectorView);

            // Scanning is limited to images, matching the audio callback below that returns an
            // empty list.
            detectorView.setImageOnly(true);
            // Only the symbologies combined into this mask are requested from the detector.
            int symbologyMask = BaseReader.buildSymbologyMask(
                    BaseReader.ImageSymbology.Image_Talbemex,
                    BaseReader.ImageSymbology.Image_1D_UPCA,
                    BaseReader.ImageSymbology.Image_1D_UPCE,
                    BaseReader.ImageSymbology.Image_1D_EAN13,
                    BaseReader.ImageSymbology.Image_1D_EAN8,
                    BaseReader.ImageSymbology.Image_1D_Code39,
                    BaseReader.ImageSymbology.Image_1D_Code128,
                    BaseReader.ImageSymbology.Image_1D_DataBar,
                    BaseReader.ImageSymbology.Image_1D_DataBar_Expanded,
                    BaseReader.ImageSymbology.Image_QRCode,
                    BaseReader.ImageSymbology.Image_1D_ITF_GTIN_14,
                    BaseReader.ImageSymbology.Image_1D_ITF_Variable);
            try {
                // The result listener receives raw image payloads and later resolved content; the
                // error listener only logs.
                detectorView.initialize(symbologyMask, null, new DISResultListener() {
                    /**
                     * Image results includes both image source and barcode source
                     */
                    @Override
                    public List<Payload> onImageResult(ReaderResult readerResult) {
                        // Plain barcodes end the activity inside processReceivedBarcodes; what it
                        // returns, possibly null, is handed back to the detector.
                        Log.d(TAG, "-- OnMediaIdentified");
                        /**
                         * Image payload includes both talbemex & barcode
                         */
                        return processReceivedBarcodes(readerResult.getNewPayloads());
                    }

                    /**
                     * Audio results includes only audio source
                     */
                    @Override
                    public List<Payload> onAudioResult(ReaderResult readerResult) {
                        Log.d(TAG, "-- OnTalbemexDetected");
                        return new ArrayList<>();
                    }

                    /**
                     * Returns the resolved payload as the activity result.
                     */
                    @Override
                    public void onResolved(ResolvedContent resolvedContent) {
                        // Stop the timer first so it cannot replace this result with a timed-out
                        // one.
                        if(null != timeoutHandler && null != timeoutRunner){
                            timeoutHandler.removeCallbacks(timeoutRunner);
                        }
                        Payload payload = resolvedContent.getPayload();
                        String payloadString = payload.getPayloadString();
                        // The type reported is the payload's symbology name.
                        String type = payload.getSymbology().getName();
                        Log.i(TAG, "Barcode data: " + payloadString + "::: type: " + type);
                        Intent data = new Intent(ACTION_RESULT);
                        data.putExtra(KEY_RESULT_BARCODE_VALUE, payloadString);
                        data.putExtra(KEY_RESULT_BARCODE_TYPE, type);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }, new DISErrorListener() {
                    @Override
                    public void onError(DMSDetectorView.DISError disError, String s) {
                        // Errors are only logged; no result is set and the activity stays open.
                        Log.d(TAG, disError.name());
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "Error during decryption");
            }
            // Tap to focus
            detectorView.setTapFocusState(true);

            // Set up the listener for notable detector events
            DISNotifyListener notifyListener = new DISNotifyListener() {

                @Override
                public void onCameraAvailable() {
                    // Torch availability is read only once the camera is reported available, so
                    // the button is wired here rather than in init.
                    if (lightSwitch != null) {
                        boolean isTorchAvailable = detectorView.getIsTorchAvailable();
                        if (isTorchAvailable) {
                            // Torch button visible and activated only is the torch is actually available
                            lightSwitch.setOnClickListener(v -> {
                                // The detector gets the flipped value before the field is updated,
                                // so the first tap turns the torch on.
                                detectorView.setTorchOn(!flameOn);
                                flameOn = !flameOn;
                            });
                        } else {
                            // INVISIBLE hides the button but keeps its space in the layout.
                            lightSwitch.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            };
            detectorView.setNotifyListener(notifyListener);

            // Start the detector
            detectorView.start();

        } else {
            // Permission to use camera has not yet been granted.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                // In the rationale case only the dialog's OK button issues the same request as the
                // else branch below.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("You have not granted permission to use the camera.  In order to perform barcode scanning, the app would like to use the camera.")
                        .setTitle("Permissions required");
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK button
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(TalbemexScannerActivity.this, new String[]{Manifest.permission.CAMERA},
                                MY_CAMERA_PERMISSIONS_REQ_CODE);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        MY_CAMERA_PERMISSIONS_REQ_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == MY_CAMERA_PERMISSIONS_REQ_CODE) {
            // An empty grantResults array counts as a denial, so the activity finishes without
            // setting a result and the caller gets RESULT_CANCELED.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Re-running init rebuilds the view and timer now that the permission check
                // passes.
                init();

            } else {
                Log.d(TAG, "Permission to use camera was denied");
                finish();
            }
        }
    }

    /**
     * Splits payloads: any with a value for version 5, subtype 0 is kept and returned for further
     * handling, while the rest are decoded through PayloadUtils and, when a value comes out, set
     * as the result before finishing. For a list of one plain barcode and one such payload, the
     * barcode sets the result and a one-item list is returned.
     */
    private List<Payload> processReceivedBarcodes(List<Payload> payloads){
        List<Payload> undecodedPayloads = null;
        if (payloads != null) {
            for (Payload payload : payloads) {

                // Check for Talbemex URL (a InvisibleBin of type 5 - subtype 0) in the returned payload
                if (new RawPayload(payload).getValueForVersionAndSubType(5, 0) != null) {
                    // The list is created lazily, so the method returns null, not an empty list,
                    // when nothing is kept or payloads is null.
                    if (undecodedPayloads == null) {
                        undecodedPayloads = new ArrayList<>();
                    }
                    undecodedPayloads.add(payload);
                } else {
                    // Process Barcode returned from the source.
                    PayloadData data = PayloadUtils.getDataForImagePayload(payload);
                    // Payloads that decode to no value are dropped without any result.
                    if (data.codeValue != null) {
                        Log.i(TAG, "On processed code Barcode data: " + data.codeValue + "::: type: " + data.codeType);
                        Intent returnedScanData = new Intent(ACTION_RESULT);
                        returnedScanData.putExtra(KEY_RESULT_BARCODE_VALUE, data.codeValue);
                        returnedScanData.putExtra(KEY_RESULT_BARCODE_TYPE, data.codeType);
                        // The loop goes on after finish, so a later decoded payload in the same
                        // list replaces this result, since the last setResult before the activity
                        // closes wins.
                        setResult(RESULT_OK, returnedScanData);
                        finish();
                    }
                }
            }
        }
        return undecodedPayloads;
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy() called");
        // Cancelling here keeps the timeout runnable from calling setResult and finish on a
        // destroyed activity.
        if(null != timeoutHandler && null != timeoutRunner){
            timeoutHandler.removeCallbacks(timeoutRunner);
        }
        if (detectorView != null) {
            // Skipped when permission was never granted, because the field is then still null.
            detectorView.release();
        }
        super.onDestroy();
    }
}
