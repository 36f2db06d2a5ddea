/*
 * Runs a Camera2 preview through one shared wrapper instance. startPreview picks a camera, works
 * out the preview size, reads a semicolon-separated key=value configuration string, and creates
 * the camera handler thread and a YUV ImageReader, plus a RAW reader when RAW is enabled.
 * startSession then opens the camera on the reader surface and posts a SessionConfigurator to the
 * camera handler. When notifyCameraAvailable is called, it tells the listeners and builds the
 * repeating preview request. Torch and focus changes are queued as PendingRequests, and the
 * capture callback applies one of them per result; close and stopPreview tear the session down,
 * and closeReaders finally releases the readers.
 */
package com.talbemex.capture.camera;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageReader;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.talbemex.capture.camera.blacklist.Camera2Blacklist;
import com.talbemex.capture.camera.blacklist.CameraApiOverride;
import com.talbemex.dms.internal.SdkInitProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Camera2Wrapper extends CameraWrapperBase
{
    // Camera selection/configuration.
    static final CameraSelector cameraSettings = new CameraSelector(ImageFormat.YUV_420_888);
    /**
     * Static, so every instance shares it, and it keeps a value from the configuration string
     * across restarts. While it is above zero, each completed capture's ISO is passed to
     * cameraSettings; zero or a negative value stops that.
     */
    static int sensitivityThreshold = 70;

    /**
     * Set together by setFrameThrottles and cleared by close.
     */
    FrameThrottle primaryConfig;
    FrameThrottle secondaryConfig;

    private boolean    torchOn = false;
    private Surface    surface;
    private MediaScannerConnection mediaScanner;
    private boolean    noiseReduction;
    /**
     * Raw CONTROL_AF_STATE from the most recent result that carried one, including values the
     * switch does not map.
     */
    private int        lastAfState;
    /**
     * Built by startRepeatingRequest and reused by the capture callback, which sets queued values
     * on it and reissues it. Each rebuild replaces it, so values applied from the queue earlier
     * are lost except the flash mode, which is rebuilt from torchOn.
     */
    private CaptureRequest.Builder requestBuilder;
    private ImageReader previewReader;
    int rotation = Surface.ROTATION_270;
    /**
     * close only moves readers into this list; they are closed later by closeReaders, for example
     * from releaseResources.
     */
    private final List<ImageReader> readersToClose = new ArrayList<>();
    private ImageReader rawReader = null;
    /**
     * Last ISO reported by a capture, or the configured threshold right after the configuration
     * string is parsed.
     */
    int sensitivity = 0;
    private boolean rawFormat = false;
    /**
     * Concurrent queue, because callers add to it while the capture callback removes entries on
     * the camera handler thread.
     */
    private final ConcurrentLinkedQueue<PendingRequest> pendingRequests = new ConcurrentLinkedQueue<>();
    /**
     * Read by getMetadata; stays null until the first capture completes.
     */
    CaptureResult lastResult;
    /**
     * maxImages for the preview reader. A change takes effect only when startPreview next creates
     * the reader.
     */
    private int imageBufferCount = 4;

    private final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback()
    {
        // Maps Camera2 autofocus states onto FocusState: both scan states give Focusing, and both
        // locked-or-passive focused states give Focused. A result without an AF state returns
        // early, so the queue is not drained for that result.
        private void updateFocusState(CaptureResult result)
        {
            final Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
            if (afState == null)
            {
                return;
            }

            switch (afState)
            {
                case CaptureResult.CONTROL_AF_STATE_INACTIVE:
                    focusState = FocusState.Inactive;
                    break;

                case CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN:
                    focusState = FocusState.Focusing;
                    break;

                case CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED:
                    focusState = FocusState.Focused;
                    break;

                case CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN:
                    focusState = FocusState.Focusing;
                    break;

                case CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED:
                    focusState = FocusState.Focused;
                    break;

                case CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED:
                    focusState = FocusState.Unfocused;
                    break;

                case CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED:
                    focusState = FocusState.Unfocused;
                    break;
            }

            lastAfState = afState;

            // Applies at most one queued change per result. For example, triggerCenterFocus queues
            // AUTO and then CONTINUOUS_PICTURE: one result switches the mode to AUTO, and a later
            // result switches it back.
            if (!pendingRequests.isEmpty())
            {
                PendingRequest pendingRequest = pendingRequests.remove();
                requestBuilder.set(pendingRequest.key, pendingRequest.value);

                try
                {
                    // Failures are ignored. The value is already set on the builder, so it takes
                    // effect whenever the request is next reissued.
                    captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, cameraHandler);
                }
                catch (CameraAccessException | IllegalStateException | NullPointerException e)
                {
                    //No op
                }
            }
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult)
        {
            // No op
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result)
        {
            final Integer iso = result.get(CaptureResult.SENSOR_SENSITIVITY);

            // iso is boxed and may be absent from the result, so it is checked before unboxing.
            if (iso != null && sensitivityThreshold > 0)
            {
                sensitivity = iso;
                cameraSettings.updateSensitivity(sensitivity);
            }

            lastResult = result;
            // Runs after lastResult is stored, so getMetadata can see a result before the queued
            // change for it is applied.
            updateFocusState(result);
        }
    };

    private HandlerThread cameraThread = null;
    Handler cameraHandler = null;
    CameraDevice cameraDevice = null;
    CameraCaptureSession captureSession = null;

    /**
     * Private, so instances come only from create, which keeps the single shared instance.
     */
    private Camera2Wrapper()
    {
    }

    /**
     * Lazily stores this class in the inherited instance slot; later calls return that same
     * object.
     */
    public static Camera2Wrapper create()
    {
        if (instance == null)
        {
            instance = new Camera2Wrapper();
        }
        return (Camera2Wrapper) instance;
    }

    /**
     * Returns the shared instance without creating it.
     */
    public static Camera2Wrapper get()
    {
        return (Camera2Wrapper) instance;
    }

    /**
     * Tears down in order: captures are aborted, then the session and the device are closed, the
     * readers are detached, the queue is emptied and the handler thread is quit. The outer catch
     * swallows failures, so fields after a failing step may keep their values.
     */
    public void close()
    {
        if (cameraHandler != null)
        {
            final Handler handler = cameraHandler;
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        handler.removeCallbacks(this);
                    }
                    catch (Exception ex)
                    {

                    }
                }
            });
        }

        try
        {
            if (captureSession != null)
            {
                try
                {
                    // Failures here are ignored so that the session is still closed.
                    captureSession.abortCaptures();
                }
                catch (Exception ex)
                {
                    //No-op
                }
                captureSession.close();
                captureSession = null;
            }

            if (cameraDevice != null)
            {
                cameraDevice.close();
                cameraDevice = null;
            }

            if (previewReader != null)
            {
                readersToClose.add(previewReader);
                previewReader = null;
            }

            if (rawReader != null)
            {
                readersToClose.add(rawReader);
                rawReader = null;
            }

            primaryConfig = null;
            secondaryConfig = null;
            pendingRequests.clear();

            if (cameraThread != null)
            {
                // quit drops messages still queued on the looper, including any
                // SessionConfigurator not yet run.
                cameraThread.quit();
            }

            cameraHandler = null;
            cameraThread = null;
        }
        catch (Exception ex)
        {
            //No-op
        }
    }

    @Override
    public int getAdjustedRotation()
    {
        return cameraSettings.getDisplayOrientation();
    }

    public String getCameraId()
    {
        return cameraSettings.getCameraId();
    }

    @Override
    public Metadata getMetadata()
    {
        // Both values are read into locals once, so a capture arriving meanwhile cannot change
        // them between the check and the constructor call.
        final CaptureResult result = lastResult;
        final CameraSelector settings = cameraSettings;

        if (result != null && settings != null && settings.getCameraId() != null)
        {
            return new Metadata(result, settings);
        }

        return null;
    }

    public boolean getNoiseReduction()
    {
        return noiseReduction;
    }

    @Override
    public int getOrientation()
    {
        return cameraSettings.getSensorOrientation();
    }

    @Override
    public int getSensorToDeviceRotation(int rotation)
    {
        return cameraSettings.getImageRotation(rotation);
    }

    public boolean isPreviewing()
    {
        // True only once both the device and the session have been set, which happens on the
        // camera thread after startSession.
        return cameraDevice != null && captureSession != null;
    }

    @Override
    public boolean isTorchOn()
    {
        return torchOn;
    }

    @Override
    public boolean isTorchSupported()
    {
        return cameraSettings.isFlashAvailable();
    }

    @Override
    protected void onError(Throwable ex, CameraHelper.CameraError error)
    {
        if (ex != null)
        {
            Log.e(Camera2Wrapper.class.getName(), "Camera Error", ex);
        }

        // helperRef holds a reference that can be cleared, so both the reference and its target
        // are checked before reporting.
        if (helperRef != null)
        {
            final CameraHelper helper = helperRef.get();
            if (helper != null)
            {
                helper.reportError(error);
            }
        }
    }

    @Override
    protected void onCameraClosed()
    {

    }

    /**
     * Rebuilds the whole repeating request only when the value changes. With no open session,
     * startRepeatingRequest returns and the flag alone is kept for the next rebuild.
     */
    public void setNoiseReduction(boolean value)
    {
        if (value != noiseReduction)
        {
            noiseReduction = value;
            startRepeatingRequest(cameraDevice, captureSession);
        }
    }

    public void setPreviewSize(Point size)
    {
        CameraWrapperBase.previewSize = size;
    }

    public void setSurface(Surface surface)
    {
        this.surface = surface;
    }

    @Override
    public void setTorch(boolean on)
    {
        // The flash change is queued for the capture callback, while torchOn is updated at once so
        // that a rebuilt request also carries it.
        pendingRequests.add(new PendingRequest(CaptureRequest.FLASH_MODE, on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF));
        torchOn = on;
    }

    /**
     * Returns false without side effects when there is no helper, no camera could be opened, or no
     * camera id. Otherwise it prepares the readers and thread for startSession.
     */
    @Override
    public boolean startPreview()
    {
        Size outputSize;
        final Camera2Wrapper wrapper = Camera2Wrapper.get();
        final CameraHelper helper = wrapper != null ? wrapper.getCameraObject() : null;

        if (helper == null)
        {
            return false;
        }

        final CameraSelector settings = cameraSettings;

        if (!settings.openCamera(surface))
        {
            return false;
        }

        final String cameraId = settings.getCameraId();

        if (cameraId == null)
        {
            return false;
        }

        // The string id is decoded to an int for the listener, e.g. "0" gives 0; a non-numeric id
        // throws NumberFormatException, which this method does not catch.
        final Point desiredSize = helper.configureResolution(Integer.decode(cameraId));

        outputSize = settings.getPreviewSize(desiredSize);

        // Falls back to the desired size when no supported preview size was chosen.
        if (outputSize != null)
        {
            CameraWrapperBase.previewSize = new Point(outputSize.getWidth(), outputSize.getHeight());
        }
        else
        {
            CameraWrapperBase.previewSize = desiredSize;
        }

        CameraWrapperBase.previewFormat = ImageFormat.YUV_420_888;

        final String configCameraId = settings.getCameraId();

        if (configCameraId != null)
        {
            final String configString = (String) helper.configureCamera(Integer.decode(configCameraId), "");

            if (configString != null)
            {
                // Parses text such as "sensitivityThreshold=50;imageFormat=raw", which sets the
                // threshold and sensitivity to 50 and asks for RAW. Entries with no '=' and
                // unknown keys are skipped, and a non-numeric threshold is logged and leaves the
                // old value.
                String[] keyValues = configString.split(";");

                for (String keyValue : keyValues)
                {
                    String[] params = keyValue.split("=");

                    if (params[0] != null && params.length > 1 && params[1] != null)
                    {
                        if (params[0].contentEquals("sensitivityThreshold"))
                        {
                            try
                            {
                                sensitivityThreshold = Integer.parseInt(params[1]);
                                sensitivity = sensitivityThreshold;
                            }
                            catch (Exception ex)
                            {
                                Log.e(Camera2Wrapper.class.getName(), "Failed to parse camera2 settings");
                            }
                        }
                        else if (params[0].contentEquals("imageFormat"))
                        {
                            try
                            {
                                rawFormat = params[1].contentEquals("raw");
                                // RAW is kept only when the helper reports the Camera2_Raw camera
                                // level.
                                rawFormat &= helperRef.get().getCameraLevel() == CameraHelper.CameraLevel.Camera2_Raw;
                            }
                            catch (Exception ex)
                            {
                                Log.e(Camera2Wrapper.class.getName(), "Failed to parse camera2 settings");
                            }
                        }
                    }
                }
            }
        }

        // The thread is created once and reused until close clears it.
        if (cameraThread == null)
        {
            cameraThread = new HandlerThread(Camera2Wrapper.class.getName());
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
        }

        previewReader = ImageReader.newInstance(previewSize.x, previewSize.y, ImageFormat.YUV_420_888, imageBufferCount);
        // Each start resets noise reduction to off, matching the first request that
        // startRepeatingRequest builds.
        noiseReduction = false;

        previewReader.setOnImageAvailableListener(new PreviewFrameListener(this), cameraHandler);

        // Check if RAW is enabled and supported, if so setup the capture reader.
        if (rawFormat)
        {
            // The RAW reader uses the largest size and holds 2 images. If there is no largest
            // size, rawReader stays null and startSession then fails with a configuration error.
            final Size largest = settings.getLargestSize();

            if (largest != null)
            {
                rawReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.RAW_SENSOR, 2);
                rawReader.setOnImageAvailableListener(new RawFrameListener(this), cameraHandler);
            }
        }

        // Connects a media scanner for the whole preview run; stopPreview disconnects it.
        mediaScanner = new MediaScannerConnection(SdkInitProvider.getAppContext(), new ScanCompletedListener(this));
        mediaScanner.connect();

        return true;
    }

    @Override
    public void stopPreview()
    {
        // close runs first, then the selector is reset and the scanner is released.
        close();
        cameraSettings.reset();

        if (mediaScanner != null)
        {
            mediaScanner.disconnect();
            mediaScanner = null;
        }
    }

    @Override
    public void triggerAutoFocus()
    {
        try
        {
            // Any SecurityException from the focus trigger is swallowed.
            triggerCenterFocus();
        }
        catch (SecurityException ex)
        {
            //Ignore
        }
    }

    @Override
    public void triggerCenterFocus()
    {
        // The two mode changes are applied on separate results, which first starts an auto focus
        // and then returns to continuous focus.
        pendingRequests.add(new PendingRequest(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO));
        pendingRequests.add(new PendingRequest(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE));
    }

    /**
     * False when Camera1 is forced or when the model and SDK level fail the blacklist check;
     * otherwise it depends on whether a camera exists.
     */
    static boolean isCamera2Usable()
    {
        if (cameraSettings != null)
        {
            if (CameraApiOverride.getInstance().isForcedCamera1Api())
            {
                return false;
            }

            if (!Camera2Blacklist.isSupported(Build.MODEL, Build.VERSION.SDK_INT))
            {
                return false;
            }
        }
        else
        {
            return false;
        }

        return cameraSettings.hasCamera();
    }

    @SuppressLint("MissingPermission")
    boolean startSession()
    {
        // Requires startPreview to have created the readers; RAW mode also needs the RAW reader.
        if (previewReader == null || (rawFormat && rawReader == null))
        {
            onError(null, CameraHelper.CameraError.Error_Configuration_Failed);
            return false;
        }

        final Surface captureSurface = rawFormat ? rawReader.getSurface() : previewReader.getSurface();
        final CameraSelector settings = cameraSettings;

        // The return value is not used; success is judged by whether a camera id is now available.
        settings.openCamera(captureSurface);

        final String cameraId = settings.getCameraId();

        if (cameraId == null)
        {
            onError(null, CameraHelper.CameraError.Error_Camera_Not_Available);
            return false;
        }

        final List<Surface> targets;

        // The session outputs are the display surface, the preview reader and, when present, the
        // RAW reader. startRepeatingRequest targets these same surfaces.
        if (rawReader != null)
        {
            targets = Arrays.asList(surface, previewReader.getSurface(), rawReader.getSurface());
        }
        else
        {
            targets = Arrays.asList(surface, previewReader.getSurface());
        }

        if (cameraThread == null)
        {
            cameraThread = new HandlerThread(Camera2Wrapper.class.getName());
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
        }

        // Session setup runs on the camera thread, so this returns true before the session exists.
        cameraHandler.post(new SessionConfigurator(this, targets, cameraId));

        return true;
    }

    int getRotation()
    {
        return rotation;
    }

    void closeReaders()
    {
        for (ImageReader reader : readersToClose)
        {
            reader.close();
        }

        readersToClose.clear();
    }

    /**
     * Listeners are called under the list lock, and an exception from one is swallowed so the rest
     * are still notified. The preview request starts only if the display surface is still valid.
     */
    static void notifyCameraAvailable(Camera2Wrapper wrapper)
    {
        synchronized (wrapper.cameraListeners)
        {
            final Iterator<CameraNotifyListener> iterator = wrapper.cameraListeners.iterator();

            while (iterator.hasNext())
            {
                CameraNotifyListener listener = iterator.next();
                try
                {
                    listener.onCameraAvailable();
                }
                catch (Exception ex)
                {
                    //No-op
                }
            }
        }

        if (wrapper.surface != null && wrapper.surface.isValid())
        {
            wrapper.startRepeatingRequest(wrapper.cameraDevice, wrapper.captureSession);
        }
    }

    /**
     * Stored for getRotation; defaults to ROTATION_270.
     */
    void setRotation(int rotation)
    {
        this.rotation = rotation;
    }

    // The preview images the reader holds; frames beyond it wait unprocessed.
    int getMaxPendingImages()
    {
        return imageBufferCount;
    }

    void setImageBufferCount(int count)
    {
        imageBufferCount = count;
    }

    // Closes the camera and the image readers it used.
    void releaseResources()
    {
        stopPreview();
        closeReaders();
    }

    /**
     * Stored until close clears them.
     */
    void setFrameThrottles(FrameThrottle primaryConfig, FrameThrottle secondaryConfig)
    {
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
    }

    /**
     * Does nothing until both the device and the session exist. Each call builds a new preview
     * request with continuous autofocus, auto exposure, the current noise reduction and torch
     * state, and edge enhancement off where supported.
     */
    private void startRepeatingRequest(CameraDevice cameraDevice, CameraCaptureSession captureSession)
    {
        if (cameraDevice == null || captureSession == null)
        {
            return;
        }

        try
        {
            // Initialize the preview request
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(surface);

            if (previewReader != null)
            {
                requestBuilder.addTarget(previewReader.getSurface());
            }

            if (rawReader != null)
            {
                requestBuilder.addTarget(rawReader.getSurface());
            }

            if (noiseReduction)
            {
                requestBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE, CaptureRequest.NOISE_REDUCTION_MODE_HIGH_QUALITY);
            }
            else
            {
                requestBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE, CaptureRequest.NOISE_REDUCTION_MODE_OFF);
            }

            if (cameraSettings.isEdgeModeSupported())
            {
                requestBuilder.set(CaptureRequest.EDGE_MODE, CaptureRequest.EDGE_MODE_OFF);
            }

            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            requestBuilder.set(CaptureRequest.FLASH_MODE, torchOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);

            // Start the repeating preview request
            captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, cameraHandler);
        }
        catch (CameraAccessException | IllegalStateException ex)
        {
            // On access, state or argument errors the error is reported and the camera is closed,
            // so a later preview needs a new startPreview.
            onError(ex, CameraHelper.CameraError.Error_Access_Exception);
            close();
        }
        catch (IllegalArgumentException ex)
        {
            onError(ex, CameraHelper.CameraError.Error_Configuration_Failed);
            close();
        }
    }

    /**
     * Holds one integer-valued request key and its value, to be applied by the capture callback.
     */
    private static class PendingRequest
    {
        final CaptureRequest.Key<Integer> key;
        final int value;

        PendingRequest(final CaptureRequest.Key<Integer> key, final int value)
        {
            this.key = key;
            this.value = value;
        }
    }
}
