/*
 * Embeds a Talbemex camera barcode detector in a FrameLayout and forwards what it reads to a
 * ScanReceiver. The detector is inflated and started once camera permission is held, either in the
 * constructor or when the permission result arrives, and host lifecycle calls then start, stop or
 * release it. Image results go through an optional throttle cache keyed on barcode value. Each
 * remaining payload is then either reported with haptics or, if it carries a type 5 subtype 0
 * value, returned to the detector library as undecoded. Setters for torch, detection, aiming and
 * help views act only once the detector exists, and changing the scan mode reinitializes it with
 * new reader options.
 */
package com.miroro.barcodescanner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.talbemex.dis.DMSDetectorView;
import com.talbemex.dis.interfaces.DISErrorListener;
import com.talbemex.dis.interfaces.DISResultListener;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.payload.RawPayload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.ReaderException;
import com.talbemex.dms.readers.ReaderOptions;
import com.talbemex.dms.readers.ReaderResult;
import com.talbemex.dms.resolver.ResolvedContent;
import com.miroro.LifecycleEventSubscriber;
import com.miroro.PermissionEventSubscriber;
import com.miroro.ScanReceiver;
import com.miroro.barcodescanner.haptics.HapticsFeedbackConfig;
import com.miroro.barcodescanner.haptics.HapticsFeedbackImpl;
import com.miroro.barcodescanner.model.PayloadData;
import com.miroro.barcodescanner.util.LruCacheImpl;
import com.miroro.barcodescanner.util.PayloadUtils;
import com.miroro.wmbarcode.react.R;

import java.util.ArrayList;
import java.util.List;

public class TalbemexScannerView extends FrameLayout implements PermissionEventSubscriber, LifecycleEventSubscriber {
    /**
     * Request code the host must use when asking for camera permission; onRequestPermissionsResult
     * ignores results carrying any other code.
     */
    public static final int PERMISSION_REQUEST_CODE = 8888;
    /**
     * Strings that ScanMode.fromString matches case-insensitively, so "Near" and "NEAR" both give
     * NEAR.
     */
    private static final String NEAR = "near";
    private static final String FAR = "far";
    private static final String FULL_RANGE = "fullRange";

    private static final long cacheMaximumSize = 10000;
    /**
     * Given in 0 to 1 coordinates as left, top, right, bottom: the full width and the horizontal
     * band from 0.35 to 0.65 of the height.
     */
    private static final RectF imageDetectionRegion = new RectF(0.0f, 0.35f, 1.0f, 0.65f);
    public enum ScanMode {
        NEAR,
        FAR,
        FULL_RANGE;

        /**
         * Returns null for null or unrecognized input, which getReaderOptions treats as no
         * read-distance option.
         */
        public static ScanMode fromString(String mode) {
            if (mode != null) {
                if (mode.equalsIgnoreCase(TalbemexScannerView.NEAR)) return NEAR;
                if (mode.equalsIgnoreCase(TalbemexScannerView.FAR)) return FAR;
                if (mode.equalsIgnoreCase(TalbemexScannerView.FULL_RANGE)) return FULL_RANGE;
            }
            return null;
        }
    }
    private DMSDetectorView dmsDetectorView;
    /**
     * Stays null until setConfig receives an interval; while this or cache is null, onImageResult
     * skips throttling entirely.
     */
    private Long throttleIntervalInMillis = null;
    LruCacheImpl<String, Long> cache = null;
    /**
     * Null means no read-distance option is passed to the reader.
     */
    private ScanMode scanMode = null;
    /**
     * Symbology mask passed to initialize on every detector start, including restarts from
     * setScanMode.
     */
    private final int symbologyMask = BaseReader.buildSymbologyMask(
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
            BaseReader.ImageSymbology.Image_1D_ITF_Variable
    );

    private final Context context;
    /**
     * Assigned only by setHapticConfig; until then no haptics are triggered on scans.
     */
    private HapticsFeedbackImpl feedbackImpl;

    /**
     * Image results includes both image source and barcode source
     */
    private final DISResultListener resultListener = new DISResultListener() {
        @Override
        public List<Payload> onImageResult(ReaderResult readerResult) {
            // One timestamp is taken for the whole result, so every payload in it is checked
            // against the cache at the same time.
            long currTime = System.currentTimeMillis();
            if (cache == null || throttleIntervalInMillis == null) {
                // Without throttling, only the payloads the reader marks as new are processed.
                return processReceivedBarcodes(readerResult.getNewPayloads());
            }
            // With throttling, all payloads are checked rather than only the new ones; a payload
            // goes on only when getCachedValue returns true for its base value.
            List<Payload> payloads = readerResult.getPayloads();
            List<Payload> newPayloads = new ArrayList<>();
            for (Payload payload : payloads) {
                RawPayload rawPayload = new RawPayload(payload);
                String barcode = rawPayload.getBaseValue();
                if (cache.getCachedValue(barcode, currTime, throttleIntervalInMillis)) {
                    newPayloads.add(payload);
                }
            }
            return processReceivedBarcodes(newPayloads);
        }

        /**
         * Audio results includes only audio source
         */
        @Override
        public List<Payload> onAudioResult(ReaderResult readerResult) {
            // No audio payloads are handled here; the detector is set to image-only in
            // startDetectorView.
            return null;
        }

        /**
         * Reports the resolved payload to the scan receiver.
         */
        @Override
        public void onResolved(ResolvedContent resolvedContent) {
            // Without a receiver nothing happens, not even haptics.
            if (scanReceiver != null) {
                if (feedbackImpl != null) feedbackImpl.triggerHaptics();
                RawPayload rawPayload = new RawPayload(resolvedContent.getPayload());
                scanReceiver.onScanReceived(context, getId(), rawPayload.getSymbology().getName(), rawPayload.getBaseValue());
            }
        }
    };
    private final DISErrorListener errorListener = new DISErrorListener() {
        @Override
        public void onError(DMSDetectorView.DISError disError, String s) {
            // Reports the error enum's name and the message to the receiver.
            scanReceiver.onScanError(context, getId(), disError.name(), s);
        }
    };

    private ScanReceiver scanReceiver;
    private Activity activity;

    public TalbemexScannerView(Context context) {
        super(context);
        // This constructor leaves activity and scanReceiver null; init reads activity, so the
        // detector is only created through the three-argument constructor.
        this.context = context;
    }

    public TalbemexScannerView(Context context, Activity activity, ScanReceiver scanReceiver) {
        this(context);
        this.scanReceiver = scanReceiver;
        this.activity = activity;
        // Without camera permission construction stops here and dmsDetectorView stays null, so
        // setters do nothing until onRequestPermissionsResult calls init(true).
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // This means permission is already granted, so the detector can be started
        init(false);
    }


    // Re-init the view we had created once the permission request completes.
    // Requires calling relayout. Choreographer will trigger just after the next vsync.
    // This ensures that the layout pass happens after the permission popup closes.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant is rechecked directly instead of reading grantResults; init returns early if
        // the detector exists, so a repeated callback does not inflate twice.
        if (requestCode == PERMISSION_REQUEST_CODE
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            init(true);
        }
    }

    @Override
    public void onResume() {
        // Null before permission is granted, so lifecycle calls that arrive earlier are ignored.
        if (dmsDetectorView != null) {
            // Just restart the detector
            dmsDetectorView.start();
        }
    }

    @Override
    public void onPause() {
        if (dmsDetectorView != null) {
            // Just stop the detector
            dmsDetectorView.stop();
        }
    }

    public void setIsTorchOn(boolean isTorchOn) {
        // A torch request is dropped without notice when the device reports no torch.
        if (dmsDetectorView != null && dmsDetectorView.getIsTorchAvailable()) {
            dmsDetectorView.setTorchOn(isTorchOn);
        }
    }

    public void setIsDetectionEnabled(boolean isDetectionEnabled) {
        if (dmsDetectorView != null) {
            dmsDetectorView.setDetectionEnabled(isDetectionEnabled);
        }
    }

    public void setScanMode(String mode) {
        ScanMode newMode = ScanMode.fromString(mode);
        // Compares parsed modes, so switching from "near" to "NEAR" causes no restart; an
        // unrecognized string sets null and restarts with no distance option.
        if (scanMode != newMode) {
            synchronized (this) {
                this.scanMode = newMode;
                if (dmsDetectorView != null) {
                    try {
                        // Stop and uninitialize come first; startDetectorView then reinitializes
                        // with reader options built from the new scanMode.
                        this.dmsDetectorView.stop();
                        this.dmsDetectorView.uninitialize();
                        startDetectorView();
                    } catch (Exception e) {
                        // A failure is only printed, leaving the detector in whatever state it
                        // reached.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setConfig(boolean drawCrossHair, boolean helpViewEnabled, Double throttleIntervalInMillis) {
        // View settings need the detector, but the throttle below applies even before it exists.
        if (dmsDetectorView != null) {
            // Aiming view
            dmsDetectorView.setShowAimingView(drawCrossHair);
            // Help view
            if (!helpViewEnabled) {
                // Both prompt texts are set to an empty string resource; passing true leaves the
                // prompts as they are.
                dmsDetectorView.setHelpPromptText(R.string.empty_text, R.string.empty_text);
            }
        }

        // Throttle duplicate scans
        if (throttleIntervalInMillis != null) {
            // Rounds to the nearest long, e.g. 1500.4 gives 1500 and 1500.5 gives 1501. Setting
            // any interval replaces the cache with an empty one, so earlier entries do not carry
            // over.
            this.throttleIntervalInMillis = Math.round(throttleIntervalInMillis);
            if (cache != null) {
                cache.evictAll();
            }
            cache = getCache();
        }
    }


    public void disableHapticsFeedback() {
        if (feedbackImpl != null) {
            feedbackImpl.disableScanFeedback();
        }
    }
    //For setting the haptics config
    public void setHapticConfig( HapticsFeedbackConfig nativeConfig ) {
        // Assigning feedbackImpl here is what enables the triggerHaptics calls in the result
        // paths.
        feedbackImpl = HapticsFeedbackImpl.getInstance();
        feedbackImpl.enableScanFeedback( getContext().getApplicationContext(), nativeConfig );
    }

    public void onDestroy(){
        // The cache is evicted only inside this check, so only when the detector was created.
        if (dmsDetectorView != null) {
            dmsDetectorView.release();
            if ( cache != null ) {
                cache.evictAll();
            }
        }
    }

    private LruCacheImpl<String, Long> getCache() {
        // Replaces the field with a new cache built with 1000 and also returns it; setConfig
        // assigns the result again.
        cache = new LruCacheImpl<>(1000);
        return cache;
    }

    private ReaderOptions getReaderOptions() {
        ReaderOptions readerOptions = new ReaderOptions();
        // Frame storage is always turned off; the distance value depends on scanMode.
        readerOptions.setValue("EnableImageFrameStorage", "0");
        if (scanMode != null) {
            if (scanMode == ScanMode.NEAR) {
                readerOptions.setValue("TraditionalBarcodeReadDistance", "Distance_Near");
            } else if (scanMode == ScanMode.FAR) {
                readerOptions.setValue("TraditionalBarcodeReadDistance", "Distance_Far");
            } else if (scanMode == ScanMode.FULL_RANGE) {
                readerOptions.setValue("TraditionalBarcodeReadDistance", "Distance_FullRange");
            }
        }
        return readerOptions;
    }

    private void startDetectorView() {
        // Checked again because setScanMode can also reach this method.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Initialize must precede start; the listeners set here receive all results and errors.
        dmsDetectorView.initialize(symbologyMask, getReaderOptions(), resultListener, errorListener);
        // Additional configuration
        dmsDetectorView.setImageOnly(true);
        dmsDetectorView.setTapFocusState(true);

        dmsDetectorView.start();
    }

    private void setDetectRegion() {
        try {
            dmsDetectorView.setImageDetectionRegion(imageDetectionRegion);
        } catch (ReaderException e) {
            // A failure is only printed and detection continues over the default region.
            e.printStackTrace();
        }
    }

    /**
     * Inflates the detector view into this layout and starts it, unless it already exists.
     *
     * @param attach if true, the children are measured and laid out again on the next frame.
     */
    private void init(boolean attach) {
        if (dmsDetectorView != null) {
            return;
        }
        // Inflates the layout into this view, which must contain a view with id detector_view.
        final LayoutInflater inflater = activity.getLayoutInflater();
        inflater.inflate(R.layout.talbemex_scanner, this);

        dmsDetectorView = findViewById(R.id.detector_view);

        if (attach) {

            Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    // Each child is measured exactly to this view's measured size and laid out at
                    // the origin. Global layout listeners are then notified so the new detector
                    // gets a layout pass.
                    for (int i = 0; i < getChildCount(); i++) {
                        View v = getChildAt(i);
                        v.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
                        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
                    }
                    getViewTreeObserver().dispatchOnGlobalLayout();
                }
            });


        }
        // The detector is started before the detection region is set.
        startDetectorView();
        setDetectRegion();
    }

    private List<Payload> processReceivedBarcodes(List<Payload> payloads) {
        // Stays null when the input is null or no payload carries the type 5 subtype 0 value, so
        // the method returns null rather than an empty list.
        List<Payload> undecodedPayloads = null;
        if (payloads != null) {
            for (Payload payload : payloads) {
                // Check for Talbemex URL (a InvisibleBin of type 5 - subtype 0) in the returned payload
                if (new RawPayload(payload).getValueForVersionAndSubType(5, 0) != null) {
                    if (undecodedPayloads == null) {
                        undecodedPayloads = new ArrayList<>();
                    }
                    undecodedPayloads.add(payload);
                } else {
                    if (scanReceiver != null) {
                        if (feedbackImpl != null) feedbackImpl.triggerHaptics();
                        // Process Barcode returned from the source.
                        PayloadData data = PayloadUtils.getDataForImagePayload(payload);
                        // Type and value come from PayloadUtils rather than from RawPayload as in
                        // onResolved; each payload is reported separately with its own haptic
                        // trigger.
                        scanReceiver.onScanReceived(context, getId(), data.codeType, data.codeValue);
                    }
                }
            }
        }
        return undecodedPayloads;
    }
}
