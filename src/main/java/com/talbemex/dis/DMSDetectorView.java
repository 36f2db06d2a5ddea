package com.talbemex.dis;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbemex.capture.audio.AudioHelper;
import com.talbemex.capture.camera.CameraDataListener;
import com.talbemex.capture.camera.CameraErrorListener;
import com.talbemex.capture.camera.CameraHelper;
import com.talbemex.capture.camera.CameraNotifyListener;
import com.talbemex.capture.camera.CameraSurfaceView;
import com.talbemex.capture.camera.ImageData;
import com.talbemex.dis.dialog.CameraSettingsWatcher;
import com.talbemex.dis.dialog.ErrorNotifier;
import com.talbemex.dis.interfaces.DISErrorListener;
import com.talbemex.dis.interfaces.DISNotifyListener;
import com.talbemex.dis.interfaces.DISResultListener;
import com.talbemex.dis.internal.views.CameraMaskView;
import com.talbemex.dis.internal.views.SpinnerView;
import com.talbemex.dis.internal.views.VisualizerView;
import com.talbemex.dis.progress.ProgressListener;
import com.talbemex.dis.utils.PayloadEntry;
import com.talbemex.dms.R;
import com.talbemex.dms.SdkSession;
import com.talbemex.dms.SdkSessionInfo;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.Manager;
import com.talbemex.dms.readers.ReaderException;
import com.talbemex.dms.readers.ReaderOptions;
import com.talbemex.dms.readers.ReaderResult;
import com.talbemex.dms.readers.ResultListener;
import com.talbemex.dms.readers.audio.AudioCaptureReader;
import com.talbemex.dms.readers.image.VideoCaptureReader;
import com.talbemex.dms.resolver.Resolver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This UI component hosts a camera view to allow detection of barcodes and watermarks (DMS) in images,
 * and optionally to detect audio watermarks placed in an audio signal.
 * <p/>
 * To use, add the view in a layout file, then use Java methods and listeners to direct its activities.
 * Setting attributes turns features off or on. By default, audio reading is enabled; set the imageOnly
 * state to TRUE to limit reading to images.
 * <p/>
 * It is important to call release() when DMSDetectorView is no longer needed; this will release the
 * readers, the resolver and the camera.
 */
public class DMSDetectorView extends LinearLayout implements View.OnTouchListener {

    /**
     * Symbology indicator for all supported image symbologies
     */
    public final static int All_Image_Symbologies = 0x00013ff1;

    /**
     * Symbology indicator for all supported audio (watermarks only) symbologies
     */
    public final static int All_Audio_Symbologies = 0x01000000;

    /**
     * Symbology indicator for all supported symbologies
     */
    public final static int All_Symbologies = All_Image_Symbologies | All_Audio_Symbologies;

    public enum DISError {
        None,
        NoCamera,
        Unexpected_Camera_Error,
        Invalid_License_Key,
        Resolver_Service_Not_Available,
        Unsupported_Resolver,
        Invalid_Credentials,
        Network_Error,
        Camera_Reader_Error,
        Audio_Reader_Error,
        Already_Initialized,
        Already_Released
    }

    // Audio visualizer type attribute value for the microphone icon. Any other value shows no visualizer.
    private static final int att_value_shape_microphone = 1;

    /**
     * Indexed by VisualizerType.ordinal(), so entries must stay in the same order as the enum
     * constants (None = 0, Microphone = 1). Entry 0 is never inflated because the None type skips
     * the visualizer entirely.
     */
    private static final int[] VISUALIZER_LAYOUTS = {
        0,                              // no visualizer
        R.layout.visualizer_mic,        // att_value_shape_microphone
    };

    // Map from visualizerLocation attribute values to layout rules.
    private static final int[][] LOCATION_RULES = {
        {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT},        // top left
        {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT},       // top right
        {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT},     // bottom left
        {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT},    // bottom right
        {RelativeLayout.ALIGN_PARENT_LEFT},                                         // left, below help prompts
        {RelativeLayout.ALIGN_PARENT_RIGHT},                                        // right, below help prompts
    };

    // Image overlay prompts
    private static final List<Integer> HELP_PROMPT_IDS = Arrays.asList(
            R.string.prompt_distance, R.string.prompt_light, R.string.prompt_focus
    );

    private SdkSession sdkSession;

    private final VisualizerType visualizerType;
    private final boolean showHelpPrompts;
    private boolean imageOnly;

    final ErrorNotifier statusReporter;

    private String licenseKey;

    private CameraHelper cameraHelper = null;
    private AudioCaptureReader audioReader = null;
    private VideoCaptureReader videoReader = null;
    private Resolver resolver = null;

    private PayloadEntry imagePayloadEntry;
    private PayloadEntry audioPayloadEntry;

    private CameraSurfaceView cameraView = null;
    private FrameLayout cameraContainer = null;
    private boolean tapToFocusEnabled;
    private boolean detectRegionShown;
    private int centerOffsetVertical;

    // Callbacks
    DISResultListener resultListener = null;
    private WeakReference<DISNotifyListener> notifyListenerRef = null;

    View spinner = null;
    boolean spinnerPending = false;

    private View aimingView = null;
    private boolean aimingViewEnabled = true;

    private VisualizerView visualizer = null;

    private RectF detectRegion = new RectF(0, 0, 1, 1);
    private CameraMaskView detectRegionView = null;

    private TextView helpText = null;
    private boolean helpPromptsActive = true;

    private boolean detectionEnabled = true;

    private boolean initialized = false;

    private CameraSettingsWatcher overlayController;
    private final MessageHandler handler = new MessageHandler(this);

    private List<Integer> helpPrompts = HELP_PROMPT_IDS;
    private int helpPromptIndex = 0;

    /**
     * Creates the view from its layout attributes. Afterwards, optionally replace the spinner and/or
     * the aiming view, then call initialize() and start(). Release the view when it is no longer in use.
     */
    public DMSDetectorView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        statusReporter = new ErrorNotifier(context);

        // Get attrs, converting application to internal constants
        // See attrs.xml for description of each setting

        int tempType;
        int tempLocation;
        boolean tempBelowHelp;
        int tempAiming;
        boolean tempShowSpinner;
        boolean tempShowAiming;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DMSDetectorView, 0, 0);
        try {
            imageOnly = a.getBoolean(R.styleable.DMSDetectorView_imageOnly, false);
            tempType = a.getInteger(R.styleable.DMSDetectorView_visualizerType, 0);
            tempLocation = a.getInteger(R.styleable.DMSDetectorView_visualizerLocation, 0);
            tempBelowHelp = a.getBoolean(R.styleable.DMSDetectorView_visualizerBelowHelp, false);
            showHelpPrompts = a.getBoolean(R.styleable.DMSDetectorView_showHelpPrompts, false);
            tapToFocusEnabled = a.getBoolean(R.styleable.DMSDetectorView_enableTapToFocus, true);
            detectRegionShown = a.getBoolean(R.styleable.DMSDetectorView_showDetectRegion, false);
            tempAiming = a.getResourceId(R.styleable.DMSDetectorView_aimingView, 0);
            centerOffsetVertical = a.getInteger(R.styleable.DMSDetectorView_centerOffsetVertical, 0);
            tempShowSpinner = a.getBoolean(R.styleable.DMSDetectorView_showSpinner, true);
            tempShowAiming = a.getBoolean(R.styleable.DMSDetectorView_showAimingView, true);
        }
        finally {
            a.recycle();
        }

        // Placing the visualizer below the help prompts only makes sense when prompts are shown,
        // so the option is dropped otherwise.
        if (tempBelowHelp && !showHelpPrompts) {
            tempBelowHelp = false;
        }

        // Remap option location to include option to be below help prompts ("locationbelowhelp")
        int tempLocation2 = tempLocation;
        // Only the top locations are remapped: 0 (top left) becomes 4 (left) and 1 (top right)
        // becomes 5 (right). The BELOW help rule then places them under the prompts. Bottom
        // locations keep their index, but tempBelowHelp stays true for them.
        if ((tempLocation < 2) && tempBelowHelp) {
            tempLocation2 += 4;
        }
        tempLocation = tempLocation2;

        // Limit offset
        if (centerOffsetVertical > 25) {
            centerOffsetVertical = 25;
        } else if (centerOffsetVertical < -25) {
            centerOffsetVertical = -25;
        }

        // Translate type to enum
        switch (tempType) {
            case att_value_shape_microphone:
                visualizerType = VisualizerType.Microphone;
                break;
            default:
                visualizerType = VisualizerType.None;
                break;
        }

        // Set up view
        setOrientation(LinearLayout.VERTICAL);

        // Any exception while building the view is logged and swallowed, which leaves the view
        // with whatever children were added before the failure.
        try {
            if (!isInEditMode()) {
                // Set up camera helper
                try {
                    // A SecurityException leaves cameraHelper null. Later initialize() then fails
                    // with Already_Released, and the camera getters return their defaults.
                    cameraHelper = CameraHelper.Builder().build();
                } catch (SecurityException e) {
                    // Ignore
                    e.printStackTrace();
                }
            }

            final LayoutInflater li = LayoutInflater.from(context);

            // Add layout for camera view, including overlay and spinner
            final int [] rule = LOCATION_RULES[tempLocation];
            final boolean alignTop = rule[0] == RelativeLayout.ALIGN_PARENT_TOP;

            cameraContainer = new FrameLayout(context, attrs);
            // A height of 0 with weight 0.4 lets the vertical LinearLayout size the camera
            // container from its weight.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    0, (float) 0.4);
            cameraContainer.setLayoutParams(params);

            cameraView = new CameraSurfaceView(context, attrs);
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            cameraView.setLayoutParams(params);
            cameraView.setKeepScreenOn(true);
            cameraContainer.addView(cameraView);

            // Add aiming view if desired
            if (tempShowAiming) {
                // A resource id of 0 means no aimingView attribute was given, so the built-in
                // SpinnerView is used.
                if (tempAiming == 0) {
                    aimingView = new SpinnerView(context, attrs);
                } else {
                    // Assumes has view ID and rules set by caller
                    aimingView = li.inflate(tempAiming, cameraContainer, false);
                }
                FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                aimingView.setLayoutParams(flParams);
                aimingView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                if (centerOffsetVertical != 0 && (aimingView instanceof ProgressListener)) {
                    // Pass the vertical center offset on to the aiming view
                    final ProgressListener pl = (ProgressListener) aimingView;
                    pl.setProgress(centerOffsetVertical);
                }
                // View can be any visibility
                cameraContainer.addView(aimingView);
            }

            // Add spinner if desired
            if (tempShowSpinner) {
                final ProgressBar pb = new ProgressBar(context);
                pb.setIndeterminate(true);
                // Starts invisible. It becomes visible only when spinnerPending is set and a
                // refresh message is handled.
                pb.setVisibility(INVISIBLE);
                pb.getIndeterminateDrawable().setColorFilter(
                        context.getResources().getColor(R.color.dis_spinner),
                        android.graphics.PorterDuff.Mode.SRC_IN
                );
                spinner = pb;
                FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                flParams.gravity = Gravity.CENTER;
                spinner.setLayoutParams(flParams);
                cameraContainer.addView(spinner);
            }

            // Add detection region mask if desired
            if (detectRegionShown) {
                detectRegionView = new CameraMaskView(context, attrs);
                params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                detectRegionView.setLayoutParams(params);
                cameraContainer.addView(detectRegionView);
            }

            RelativeLayout overlay = null;
            if ((visualizerType != VisualizerType.None) || showHelpPrompts) {
                overlay = new RelativeLayout(context, attrs);
                params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                overlay.setLayoutParams(params);
            }

            // Add visualizer view
            View visRoot = null;
            if (visualizerType != VisualizerType.None) {

                // With a non-null root, inflate attaches the layout to the overlay and returns the
                // overlay itself, not the inflated child. So visRoot is the overlay, and the
                // visualizer is found inside it by id.
                visRoot = li.inflate(VISUALIZER_LAYOUTS[visualizerType.ordinal()], overlay);

                // Set position
                final View visView = visRoot.findViewById(R.id.visualizer);
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) visView.getLayoutParams();
                for (final int aRule : rule) {
                    rlp.addRule(aRule);
                }
                if (tempBelowHelp) {
                    // RelativeLayout resolves BELOW by id at layout time, so the help text view
                    // may be added to the overlay after this rule is set.
                    rlp.addRule(RelativeLayout.BELOW, R.id.help_textview);
                }
                visView.setLayoutParams(rlp);
                visualizer = new VisualizerView(context, visRoot, attrs, R.id.visualizer);
            }

            // Add help prompt overlay view
            if (showHelpPrompts) {
                View hint = li.inflate(R.layout.help_prompts, overlay);
                helpText = (TextView) hint.findViewById(R.id.help_textview);
                // Set location
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) helpText.getLayoutParams();
                // Centered at the top, or below the visualizer when the visualizer sits at the top
                // and is not placed below the help prompts.
                rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // The help text is pinned to the top unless the visualizer already occupies the
                // top and is not placed below the prompts. In that case the text goes under the
                // visualizer so the two do not overlap.
                if ((visRoot == null) || !alignTop || tempBelowHelp) {
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else {
                    rlp.addRule(RelativeLayout.BELOW, R.id.visualizer);
                }
                helpText.setLayoutParams(rlp);
            }

            if (overlay != null) {
                cameraContainer.addView(overlay);
            }

            addView(cameraContainer);

            // onTouch checks that the event came from this container, so tap-to-focus only reacts
            // to touches on the camera area.
            cameraContainer.setOnTouchListener(this);

            // Set up the camera settings watcher outside of edit mode
            if (!isInEditMode()) {
                overlayController = new CameraSettingsWatcher(context, cameraView);
            }

            // Add border
            ShapeDrawable sd = new ShapeDrawable(new RectShape());
            sd.getPaint().setColor(Color.BLACK);
            sd.getPaint().setStyle(Paint.Style.STROKE);
            sd.getPaint().setStrokeWidth(1);
            setBackgroundDrawable(sd);

            spinnerPending = false;
            aimingViewEnabled = true;
        }
        catch (final Exception e) {
            Log.e("DMSDetectorView", "DISDropInView constructor", e);
        }
    }

    /**
     * Static, holding only a weak reference to the view, so queued delayed messages do not keep a
     * released view alive. It is bound to the main looper so all view updates happen on the UI
     * thread. Codes: 1 refreshes the aiming view and spinner, 101 shows the next prompt and fades
     * it in, 102 fades the current prompt out.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<DMSDetectorView> viewRef;

        MessageHandler(DMSDetectorView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        public void handleMessage(Message msg) {
            // Get view for message handling
            final DMSDetectorView self = viewRef.get();
            if (self == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    // Refresh overlay
                    if (self.aimingView != null) {
                        boolean go = self.aimingViewEnabled && !self.spinnerPending;
                        self.aimingView.setVisibility(go ? VISIBLE : INVISIBLE);
                    }
                    if (self.spinner != null) {
                        boolean go = self.spinnerPending;
                        self.spinner.setVisibility(go ? VISIBLE : INVISIBLE);
                    }
                    break;

                // Prompt cycle: 102 fades out over 250 ms, then posts 101. 101 advances the index,
                // sets the text and fades in over 250 ms, then posts 102 after 6000 ms. The cycle
                // continues only while there is more than one prompt.
                case 101:
                    self.helpPromptIndex++;
                    // Wraps the index. With three prompts and the index at 2, the next prompt is
                    // index 0. After setHelpPromptText the index equals the size (3), so this
                    // wraps and the first prompt shown is index 0.
                    if (self.helpPromptIndex >= self.helpPrompts.size()) {
                        self.helpPromptIndex = 0;
                    }
                    if (self.helpText != null) {
                        self.helpText.setText(self.helpPrompts.get(self.helpPromptIndex));
                        // Animates alpha from 0 to 1, which is the fade-in step of the cycle.
                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(self.helpText, "alpha", 0f, 1f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(fadeOut);
                        animatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (self.helpPrompts.size() > 1) {
                                    final Message msg = obtainMessage(102);
                                    sendMessageDelayed(msg, 6000);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });
                        animatorSet.setDuration(250);
                        animatorSet.setInterpolator(new LinearInterpolator());
                        animatorSet.start();
                    }
                    break;

                case 102: {
                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(self.helpText, "alpha", 1f, 0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(fadeOut);
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (self.helpPrompts.size() > 1) {
                                obtainMessage(101).sendToTarget();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                    animatorSet.setDuration(250);
                    animatorSet.setInterpolator(new LinearInterpolator());
                    animatorSet.start();
                    break;
                }

                default:
                    super.dispatchMessage(msg);
            }
        }
    }

    /** Clears state about the last images read */
    public void clearReadCache() {
        if (videoReader != null) {
            videoReader.clearCache();
        }
        if (audioReader != null) {
            audioReader.clearCache();
        }
        imagePayloadEntry = null;
        audioPayloadEntry = null;
    }

    /**
     * Return the symbologies of the currently active readers.
     * @return Current symbologies.
     */
    public int getActiveSymbologies() {
        int symbologies = 0;
        if (videoReader != null) {
            symbologies |= videoReader.getSymbologies();
        }
        if (audioReader != null) {
            symbologies |= audioReader.getSymbologies();
        }
        return symbologies;
    }

    /**
     * Get the resolution used by the camera.
     * @return Camera resolution, or null if there is no camera.
     */
    public Point getCameraResolution() {
        Point result = null;
        if (cameraHelper != null) {
            result = cameraHelper.getResolution();
        }
        return result;
    }

    /**
     * Gets the camera rotation as reported by the camera helper.
     * @return Camera rotation, or 0 if there is no camera.
     */
    public int getCameraRotation() {
        int result = 0;
        if (cameraHelper != null) {
            result = cameraHelper.getCameraRotation();
        }
        return result;
    }

    /**
     * Returns current state.
     * @return True if detection is enabled
     */
    public boolean getDetectionEnabled() {
        return detectionEnabled;
    }

    /**
     * Indicate whether the torch is available on the device.
     * @return  True if available, false if not.
     */
    public boolean getIsTorchAvailable() {
        return cameraHelper != null && cameraHelper.isTorchSupported();
    }

    /**
     * Initializes all the readers needed for this object. Must be called before use.
     *
     * @param symbologies The symbologies to look for. May pass bit flags for All_Image_Symbologies,
     *                    All_Audio_Symbologies, or both to search for all symbologies.
     * @param readerOptions Reader setup options.
     * @param resultListener Object that will respond to read results.
     * @param statusListener Object that will respond to user-readable status and error messages
     *                       (optional).
     * @return true if successful, false if not.
     */
    public boolean initialize(int symbologies, ReaderOptions readerOptions,
                              DISResultListener resultListener, DISErrorListener statusListener)
    {
        // The status listener is replaced even when the call is then rejected as already
        // initialized, so the Already_Initialized error goes to the newly passed listener.
        statusReporter.setListener(statusListener);

        if (initialized) {
            if (statusReporter.hasListener()) {
                statusReporter.notifyError(DISError.Already_Initialized,
                        R.string.error_dis_title_already_initialized, R.string.error_dis_text_already_initialized);
            }
            return false;
        }

        // Create SDK session
        final SdkSession.Builder builder = SdkSession.Builder();
        // The license key is optional here. Without it, the session is built from the bare
        // builder, and the validity check below decides whether to continue.
        this.sdkSession = (licenseKey != null ? builder.setLicenseKey(licenseKey) : builder)
                .build();

        // Check for valid license key
        final SdkSessionInfo sessionInfo = new SdkSessionInfo(sdkSession);
        if (!sessionInfo.isValid()) {
            if (statusReporter.hasListener()) {
                statusReporter.notifyError(DISError.Invalid_License_Key,
                        R.string.error_dis_title_invalid_license, R.string.error_dms_invalid_key);
            }
            return false;
        }

        // Notify if missing hardware
        if (!CameraHelper.deviceHasCamera()) {
            if (CameraHelper.haveCameraPermission()) {
                statusReporter.notifyError(DISError.NoCamera,
                        R.string.error_dis_title_no_camera, R.string.error_dis_text_no_camera);
            }
        }

        // Initialize camera
        if (cameraHelper == null) {
            if (statusReporter.hasListener()) {
                statusReporter.notifyError(DISError.Already_Released,
                        R.string.error_dis_title_already_released, R.string.error_dis_text_already_released);
            }
            return false;
        }
        cameraHelper.setDataListener(cameraDataListener);
        cameraHelper.setErrorListener(cameraErrorListener);
        cameraHelper.setNotifyListener(cameraNotifyListener);

        this.resultListener = resultListener;

        // Enable/disable audio readers based on flags
        int audioSym = symbologies & All_Audio_Symbologies;
        int imageSym = symbologies & ~All_Audio_Symbologies;
        if (imageOnly) {
            audioSym = 0;
        }

        // Create readers
        if (imageSym != 0) {
            try {
                videoReader = VideoCaptureReader.Builder()
                        .setSdkSession(sdkSession)
                        .setSymbologies(imageSym)
                        .setReaderOptions(readerOptions)
                        .setResultListener(readerListener)
                        .build();
            } catch (final ReaderException e) {
                statusReporter.notifyError(DISError.Camera_Reader_Error,
                        R.string.error_dis_title_reader, e.getMessage());
            }
        }

        // Only create audioReader when the user authorizes microphone usage
        if ((audioSym != 0) && (AudioHelper.haveAudioPermission())) {
            try {
                audioReader = AudioCaptureReader.Builder()
                        .setSdkSession(sdkSession)
                        .setSymbologies(audioSym)
                        .setResultListener(readerListener)
                        .setReaderOptions(readerOptions)
                        .build();
            } catch (final ReaderException e) {
                statusReporter.notifyError(DISError.Audio_Reader_Error,
                        R.string.error_dis_title_reader, e.getMessage());
            }
        }
        // Hide audio visualizer if no audio reading is requested
        if (audioSym == 0) {
            if (visualizer != null) {
                visualizer.setVisibility(GONE);
            }
        }

        // Create cloud resolver
        if (resolver != null) {
            resolver.release();
            resolver = null;
        }
        try {
            final DMSResolveListener rl = new DMSResolveListener(this);
            resolver = Resolver.Builder()
                    .setSdkSession(sdkSession)
                    .setResultListener(rl)
                    .build();
        } catch (final ReaderException e) {
            statusReporter.notifyError(DISError.Resolver_Service_Not_Available,
                    R.string.error_dms_resolver_invalid_response, e.getMessage());
        }

        // Set even if a reader or the resolver failed to build. Callers that need a given reader
        // must check the reported errors.
        initialized = true;
        return true;
    }

    /**
     * Called when the view changes size/position. Required to position the spinner.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r,
                            int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The offset is a percentage of the view height, clamped to ±25. For a height of 800
            // and an offset of 25, the spinner moves 200 px down. It is added to the Y position
            // that super.onLayout just set, and only when the layout changed.
            if (spinner != null && centerOffsetVertical != 0) {
                float y = spinner.getY();
                float offset = (b - t) *
                        (float) centerOffsetVertical / 100f;
                spinner.setY(y + offset);
            }
            // The visualizer needs the new layout size, so start the wave here.
            if ((audioReader != null) && (visualizer != null) && (visualizer.getVisibility() == VISIBLE)) {
                visualizer.startWave();
            }
        }
    }

    /**
     * Handles touch events on the camera preview; does the tap to focus.
     */
    public boolean onTouch(final View v, final MotionEvent event) {
        if (tapToFocusEnabled && (cameraHelper != null) && (v == cameraContainer)) {
            final int action = event.getAction();
            // Focus is triggered on the press only, and always at the image center rather than at
            // the touched point.
            if (action == MotionEvent.ACTION_DOWN) {
                // Tap to focus on the center
                try {
                    cameraHelper.triggerCenterFocus();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        // performClick keeps accessibility click handling working. Returning false leaves the
        // event unconsumed for other handlers.
        v.performClick();
        return false;
    }

    /**
     * Release all resources - READERS, CAMERAS, RESOLVERS - from this object. After calling, view
     * can not be used again.
     */
    public void release() {
        // Readers and the resolver go first, then the camera. With cameraHelper null afterwards,
        // any later initialize() fails with Already_Released.
        uninitialize();
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
    }

    /**
     * Replaces the reticle view. The new view is brought to the front and made visible.
     *
     * @param view Another view to show overlaid on the camera view
     * @param params Layout parameters for view. If null, the view is centered.
     */
    public void setAimingView(final View view, android.widget.FrameLayout.LayoutParams params) {
        // Any current aiming view is removed first. Passing a null view leaves no aiming view at
        // all.
        if (aimingView != null) {
            cameraContainer.removeView(aimingView);
            aimingView = null;
        }
        if (view != null) {
            aimingView = view;

            // Create centered parameters if none were given
            if (params == null) {
                params = new FrameLayout.LayoutParams(
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                params.gravity = Gravity.CENTER;
            }
            cameraContainer.addView(aimingView, params);
            aimingView.bringToFront();
            // A newly set aiming view is always enabled and visible, whatever was set by
            // setShowAimingView before.
            aimingViewEnabled = true;
            aimingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables or suspends detection.
     * @param enabled True to enable, false to disable
     */
    public void setDetectionEnabled(final boolean enabled) {
        if (enabled) {
            if (!detectionEnabled) {
                detectionEnabled = true;
            }
        }
        else {
            if (detectionEnabled) {
                detectionEnabled = false;
            }
        }
    }

    /**
     * Override the default set of help prompt text items.
     * @param textIDs The resource IDs of the strings
     */
    public void setHelpPromptText(final int... textIDs) {
        // Drop pending messages
        handler.removeMessages(102);
        handler.removeMessages(101);
        final ArrayList<Integer> forList = new ArrayList<>();
        for (final int id : textIDs) {
            forList.add(id);
        }
        helpPrompts = forList;
        // Setting the index to the size makes the next 101 message (or start()) wrap to the first
        // prompt. An empty list marks prompts inactive, so no cycle is started and the text is
        // hidden.
        helpPromptIndex = helpPrompts.size();
        helpPromptsActive = !helpPrompts.isEmpty();
        // Start cycling through the prompts
        if (showHelpPrompts && helpPromptsActive) {
            handler.obtainMessage(101).sendToTarget();
        }
        // Refresh text and overlay
        if (helpText != null) {
            helpText.setVisibility(CameraHelper.haveCameraPermission() && showHelpPrompts && helpPromptsActive ? VISIBLE : GONE);
        }
    }

    /**
     * Limits camera image detection to an area within the camera image. This can be used with
     * mask views to only allow codes in the masked region to be read. Coordinates are floats
     * between 0 and 1.
     *
     * @param rect The region to detect codes in, fractions of width/height.
     * @return true if success, false otherwise
     * @exception com.talbemex.dms.readers.ReaderException Reader not initialized
     */

    public boolean setImageDetectionRegion(final RectF rect) throws ReaderException {
        // Throws before initialize(). Without an image reader the region is still accepted and
        // stored.
        if (!initialized) {
            throw new ReaderException(R.string.error_dms_reader_not_initialized);
        }
        boolean success = true;
        if (videoReader != null) {
            success = (videoReader.setImageDetectionRegion(rect) == BaseReader.ReaderError.None);
        }
        // The region is stored and shown on the mask only when the reader accepted it, so the mask
        // always matches the reader's region.
        if (success) {
            detectRegion = rect;
            if (detectRegionView != null) {
                detectRegionView.setRegion(rect);
            }
        }
        return success;
    }

    /**
     * Limits reading to images. Takes effect on the next call to initialize.
     * @param imageOnly If true, limits to image reading in camera.
     */
    public void setImageOnly(boolean imageOnly) {
        this.imageOnly = imageOnly;
    }

    /**
     * Set the license key for SDK.
     * @param key The SDK key. Must be set before calling initialize
     */
    public void setLicenseKey(String key) {
        licenseKey = key;
    }

    /**
     * Set a listener for camera notifications. Optional.
     * @param listener Receives camera events
     */
    public void setNotifyListener(final DISNotifyListener listener) {
        // Only a weak reference is kept, so the caller must hold the listener for as long as
        // notifications are wanted.
        notifyListenerRef = new WeakReference<>(listener);
    }

    /**
     * Enables or disables the reticle.
     * @param show If true, will show when camera permission is granted.
     */
    public void setShowAimingView(boolean show) {
        aimingViewEnabled = show;
        refreshOverlay();
    }

    /**
     * Sets a view to display while a result is being resolved.
     * @param view Another view to show over the camera view.
     * @param layoutParams Layout parameters for view. If null, the view is centered.
     */
    public void setSpinner(View view, FrameLayout.LayoutParams layoutParams) {
        // Replaces any current spinner and resets the pending state, so the new view starts hidden
        // until the next resolve.
        if (spinner != null) {
            cameraContainer.removeView(spinner);
            spinner = null;
        }
        spinner = view;
        final FrameLayout.LayoutParams flParams;
        if (layoutParams == null) {
            flParams = new FrameLayout.LayoutParams(
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            flParams.gravity = Gravity.CENTER;
        } else {
            flParams = layoutParams;
        }
        cameraContainer.addView(spinner, flParams);
        spinner.bringToFront();
        spinner.setVisibility(INVISIBLE);
        spinnerPending = false;
    }

    /**
     * Change whether tap-to-focus setting is active.
     * @param tapToFocusEnabled True to enable, false to disable
     */
    public void setTapFocusState(boolean tapToFocusEnabled) {
        this.tapToFocusEnabled = tapToFocusEnabled;
    }

    /**
     * Turns the torch on or off. Does nothing if there is no camera.
     * @param on True to enable, false to disable
     */
    public void setTorchOn(final boolean on) {
        try {
            if (cameraHelper != null) {
                cameraHelper.setTorch(on);
            }
        } catch (SecurityException e) {
            // Ignore
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the detect region mask.
     * @param context Context used to create the mask view if needed
     * @param detectRegionShown Use true to show, false to hide
     */
    public void showDetectRegion(final Context context, boolean detectRegionShown) {
        this.detectRegionShown = detectRegionShown;
        // The mask is created lazily on first show, using the last accepted region, and brought in
        // front of the other overlays.
        if ((detectRegionView == null) && detectRegionShown) {
            detectRegionView = new CameraMaskView(context);
            detectRegionView.setLayoutParams(new FrameLayout.LayoutParams(
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)));
            cameraContainer.addView(detectRegionView);
            detectRegionView.bringToFront();
            detectRegionView.setRegion(detectRegion);
        }
        if (detectRegionView != null) {
            detectRegionView.setVisibility(detectRegionShown ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Shows an error notice. Override to change the notice.
     * @param title Error message title
     * @param message Error message text
     */
    public void showError(final String title, final String message) {
        showMsg(title, message);
    }

    /**
     * Shows a notice dialog.
     * @param title Message title
     * @param message Message text
     */
    public void showMsg(final String title, final String message) {
        statusReporter.showDialog(title, message);
    }

    /**
     * Shows a warning notice. Override to change the notice.
     * @param title Warning message title
     * @param message Warning message text
     */
    public void showWarning(final String title, final String message) {
        showMsg(title, message);
    }

    public String getSdkVersion() {
        return "3.4.2";

    }

    /**
     * Starts reading.
     * @return Always true.
     */
    public boolean start() {
        // The audio reader starts only when microphone permission is still held. The help prompts
        // and aiming view also depend on camera permission.
        if (AudioHelper.haveAudioPermission() && audioReader != null) {
            audioReader.start();
        }
        if (CameraHelper.haveCameraPermission()) {
            if (showHelpPrompts && helpPromptsActive) {
                if (helpText != null) {
                    helpText.setAlpha(1f);
                    // The index may equal the size after setHelpPromptText, so it is reset here
                    // before being used with get().
                    if (helpPromptIndex >= helpPrompts.size()) {
                        helpPromptIndex = 0;
                    }
                    helpText.setText(helpPrompts.get(helpPromptIndex));
                }
                // Clears any running cycle before scheduling a new one, so that repeated start()
                // calls do not stack timers. The first step is a fade-out of the already visible
                // text after 6000 ms.
                handler.removeMessages(102);
                handler.removeMessages(101);
                Message msg = handler.obtainMessage(102);
                // Fade off current message...
                handler.sendMessageDelayed(msg, 6000);
            }
        }
        if (resolver != null) {
            resolver.start();
        }
        if (spinner != null) {
            spinner.setVisibility(INVISIBLE);
        }
        if (aimingView != null) {
            aimingView.setVisibility(CameraHelper.haveCameraPermission() && aimingViewEnabled ? VISIBLE : INVISIBLE);
        }
        if (helpText != null) {
            helpText.setVisibility(CameraHelper.haveCameraPermission() && showHelpPrompts && helpPromptsActive ? VISIBLE : GONE);
        }
        return true;
    }

    /**
     * Stops reading.
     */
    public void stop() {
        if (audioReader != null) {
            audioReader.stop();
        }
        if (resolver != null) {
            resolver.stop();
        }
        // Stopping clears the prompt cycle. The spinner is hidden through the handler, so the
        // change happens on the main thread.
        handler.removeMessages(102);    // Stop help prompt cycling
        handler.removeMessages(101);
        if (spinner != null) {
            spinnerPending = false;
            refreshOverlay();
        }
    }

    /**
     * Releases the readers and the resolver and detaches the camera listeners. The view can be
     * initialized again afterwards.
     */
    public void uninitialize() {
        // The overlay controller is stopped here and not restarted by initialize().
        if (overlayController != null) {
            overlayController.stop();
        }
        if (resolver != null) {
            resolver.release();
            resolver = null;
        }
        if (videoReader != null) {
            videoReader.release();
            videoReader = null;
        }
        if (audioReader != null) {
            audioReader.release();
            audioReader = null;
        }
        // Detaching the listeners stops frames, camera errors and availability events from
        // reaching a view that has no readers. The camera itself stays open until release().
        if (cameraHelper != null) {
            cameraHelper.setDataListener(null);
            cameraHelper.setErrorListener(null);
            cameraHelper.setNotifyListener(null);
        }
        resultListener = null;
        statusReporter.setListener(null);
        initialized = false;
    }

    private enum VisualizerType {
        None,
        Microphone
    }

    /**
     * Handles responses from reader indicating audio results available.
     * @param rr Payload(s)
     */
    static void handleAudioResult(final DMSDetectorView view, final ReaderResult rr) {
        if (view.detectionEnabled && view.resultListener != null && rr.getPayloads() != null) {
            List<Payload> overrides = view.resultListener.onAudioResult(rr);
            if (overrides != null) {
                for (Payload pl : overrides) {
                    view.resolvePayload(pl, true);
                }
            }
        }
    }

    /**
     * Posts the update to the handler instead of changing visibility directly, so it can be called
     * from reader or resolver threads. The change is applied later on the main thread.
     */
    final void refreshOverlay() {
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * Handles response from reader indicating error occurred.
     * @param err Reader error
     */
    static void handleReaderError(final DMSDetectorView view, final BaseReader.ReaderError err) {

        // Map the reader error to a DIS error
        DISError pcError;

        // The mapping goes by ordinal, so it depends on the declaration order of
        // BaseReader.ReaderError: 0 becomes None, 1 becomes Invalid_License_Key, 4 and 5 become
        // Audio_Reader_Error, and every other value becomes Camera_Reader_Error. Reordering that
        // enum changes which DIS error is reported. Even ordinal 0 is passed to notifyError.
        switch (err.ordinal()) {
            case 0:
                pcError = DISError.None;
                break;

            case 1:
                pcError = DISError.Invalid_License_Key;
                break;

            case 4:
            case 5:
                pcError = DISError.Audio_Reader_Error;
                break;

            default:
                pcError = DISError.Camera_Reader_Error;
                break;
        }

        view.statusReporter.notifyError(pcError, R.string.error_dis_title_resolve,
                Manager.getDescriptionForErrorCode(err));
    }

    /**
     * Reader callbacks may arrive off the main thread, and visibility changes go through
     * refreshOverlay for that reason.
     */
    private final ResultListener readerListener = new ResultListener() {

        // Handles response from reader indicating error occurred
        public void onError(final BaseReader.ReaderError err, final BaseReader.ResultType resultType) {
            DMSDetectorView.handleReaderError(DMSDetectorView.this, err);
        }

        // Handles responses from the reader indicating a successful decode is available
        public void onReaderResult(final ReaderResult rr, final BaseReader.ResultType resultType)
        {
            if (resultType == BaseReader.ResultType.Image) {
                handleImageResult(DMSDetectorView.this, rr);
            } else if (detectionEnabled) {
                handleAudioResult(DMSDetectorView.this, rr);
            }
        }
    };

    private final CameraDataListener cameraDataListener = new CameraDataListener() {
        // Frames are dropped while detection is disabled or no image reader exists. A
        // ReaderException skips only that frame.
        public void onPreviewFrame(final ImageData imageData) {
            try {
                if (videoReader != null && detectionEnabled) {
                    videoReader.processImageFrame(imageData);
                }
            } catch (ReaderException e) {
                e.printStackTrace();
            }
        }
    };

    private final CameraErrorListener cameraErrorListener = new CameraErrorListener() {
        public void onError(CameraHelper.CameraError err) {
            statusReporter.notifyError(DISError.Unexpected_Camera_Error,
                R.string.error_dis_title_camera_exception,
                CameraHelper.getDescriptionForErrorCode(err));
        }
    };

    private final CameraNotifyListener cameraNotifyListener = new CameraNotifyListener() {
        @Override
        public void onCameraAvailable() {
            // The listener is held weakly, so it is called only while the caller still keeps a
            // strong reference to it.
            if (notifyListenerRef != null) {
                DISNotifyListener listener = notifyListenerRef.get();
                if (listener != null) {
                    listener.onCameraAvailable();
                }
            }
        }
    };

    // Handles responses from reader indicating success decode available
    static void handleImageResult(final DMSDetectorView view, final ReaderResult rr) {
        if (view.detectionEnabled && view.resultListener != null && rr.getPayloads() != null) {
            final List<Payload> overrides = view.resultListener.onImageResult(rr);
            if (overrides != null) {
                for (Payload pl : overrides) {
                    view.resolvePayload(pl, false);
                }
            }
        }
    }

    // Sends the payload for resolving unless it repeats the last payload of its kind
    private void resolvePayload(Payload pl, final boolean isAudio) {
        if (resolver == null) {
            return;
        }

        // Resolve payload if not duplicate
        boolean isNewPayload;
        PayloadEntry payloadEntry;
        if (isAudio) {
            payloadEntry = audioPayloadEntry;
        } else {
            payloadEntry = imagePayloadEntry;
        }
        // With no earlier entry, any payload counts as new.
        isNewPayload = payloadEntry == null || payloadEntry.isNewPayload(pl);
        if (!isNewPayload) {
            return;
        }

        // Cache new payload entry and send for resolving
        if (isAudio) {
            audioPayloadEntry = new PayloadEntry(pl);
        } else {
            imagePayloadEntry = new PayloadEntry(pl);
        }
        // Marks a resolve as pending so the refresh hides the aiming view and shows the spinner.
        if (spinner != null) {
            spinnerPending = true;
            refreshOverlay();
        }
        resolver.resolve(pl);
    }
}
