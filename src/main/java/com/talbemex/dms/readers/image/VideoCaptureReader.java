/*
 * Reads symbologies from camera preview frames. The Builder checks the session and listener and
 * constructs the reader, whose initialize step clears earlier state and builds one
 * CameraFrameReader per supported detector family. Each frame from the attached CameraHelper goes
 * through processImageFrame, which may repackage it into a pooled buffer, hands it to every
 * detector and blocks on a shared semaphore until they signal before reporting results.
 * Initialization, frame processing and release run under mActionLock, so they never overlap, and
 * release detaches the camera and stops the detectors.
 */
package com.talbemex.dms.readers.image;

import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

import com.talbemex.capture.camera.CameraDataListener;
import com.talbemex.capture.camera.CameraHelper;
import com.talbemex.capture.camera.HelperCaptureFormat;
import com.talbemex.capture.camera.ImageData;
import com.talbemex.dms.R;
import com.talbemex.dms.SdkSession;
import com.talbemex.dms.SdkSessionInfo;
import com.talbemex.dms.internal.ImageFrameCache;
import com.talbemex.dms.internal.ReaderResultImpl;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.internal.readers.CameraFrameReader;
import com.talbemex.dms.internal.readers.ImageBufferPool;
import com.talbemex.dms.internal.readers.barcodereader.ReaderBarcode;
import com.talbemex.dms.internal.readers.imagereader.ReaderTalbemex;
import com.talbemex.dms.readers.BaseCaptureReader;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.ReaderException;
import com.talbemex.dms.readers.ReaderOptions;
import com.talbemex.dms.readers.ResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class VideoCaptureReader extends BaseCaptureReader {
    /**
     * Filled by createDetectors, watermark detector first and barcode detector second; its size is
     * the number of permits processImageFrame waits for on each frame.
     */
    final List<CameraFrameReader> detectors = new ArrayList<>();
    private final ImageDetectionType detectionType;
    private CameraHelper camera = null;
    private ImageFrameCache session;
    private ImageBufferPool bufferPool = new ImageBufferPool();
    /**
     * Created with zero permits in createDetectors and handed to every detector, so
     * processImageFrame cannot finish a frame before the detectors release permits.
     */
    private Semaphore detectionSemaphore;
    private boolean frameStorageEnabled;
    private boolean strictRegions;
    /**
     * Number of the last processed frame; initialize resets it to 0, so the first frame is
     * numbered 1.
     */
    private int frameCounter;

    private VideoCaptureReader(int symbologies, ImageDetectionType detectionType, boolean optimizeCameraAutoFocus, ReaderOptions options, ResultListener receiver, CameraHelper cameraInstance) throws ReaderException {
        super(symbologies, receiver, options);

        this.detectionType = detectionType;

        // detectors is still empty here, so only the base class sees the flag; createDetectors
        // later passes mAllowScheduling to each detector it builds.
        setAllowPerformanceScheduling(optimizeCameraAutoFocus);

        if (cameraInstance != null) {
            attachCamera(cameraInstance);
        }

        initialize();
    }

    public static VideoCaptureReader.Builder Builder() {
        return new VideoCaptureReader.Builder();
    }

    /**
     * Puts the reader back to an empty state: optionally detaches the camera, stops and drops the
     * detectors, clears the frame cache and empties the buffer pool.
     */
    private void resetReader(boolean resetCamera) {
        mActionLock.lock();
        try {
            if (resetCamera) {
                releaseCamera();
            }

            releaseDetectors();

            if (session != null) {
                session.clear();
            }

            bufferPool.clear();
        } finally {
            mActionLock.unlock();
        }
    }

    /**
     * Any previously attached camera loses its listener first, so only the newest camera feeds
     * frames into processImageFrame.
     */
    public void attachCamera(CameraHelper cameraInstance) {
        if (camera != null) {
            releaseCamera();
        }

        camera = cameraInstance;

        camera.setDataListener(new CameraDataListener() {
            @Override
            public void onPreviewFrame(ImageData image) {
                try {
                    processImageFrame(image);
                } catch (ReaderException e) {
                    // Frame errors are only printed, so the camera callback keeps running for
                    // later frames.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears the base cache and also the payloads each detector keeps.
     */
    @Override
    public void clearCache() {
        super.clearCache();

        for (CameraFrameReader reader : detectors) {
            reader.clearPayloads();
        }
    }

    @Override
    protected void createDetectors() throws ReaderException {
        super.createDetectors();

        // The mask must contain at least one image symbology and no audio symbology, checked in
        // that order.
        if (!validateSymbologies(mSymbologyMask, ReaderType.ImageReader)) {
            throw new ReaderException(R.string.error_dms_reader_no_valid_symbology);
        }

        if (validateSymbologies(mSymbologyMask, ReaderType.AudioReader)) {
            throw new ReaderException(R.string.error_dms_reader_invalid_symbology);
        }

        boolean isWatermarkRequired = ImageSymbology.Image_Talbemex.withinMask(mSymbologyMask);
        // Unless the option entry is set to "1", a mask without Image_Talbemex is rejected before
        // any detector is built.
        if (!isWatermarkRequired && !ReaderOptions.isOptionSet(mOptions, "OptionEntry4", "1")) {
            throw new ReaderException(R.string.error_dms_reader_image_talbemex_required);
        }

        if (ReaderTalbemex.supportsSymbology(mSymbologyMask)) {
            try {
                ReaderTalbemex Talbemex = new ReaderTalbemex(mSymbologyMask, mOptions, true);
                detectors.add(Talbemex);
            } catch (UnsatisfiedLinkError | SecurityException e) {
                Log.e("VideoCaptureReader", "Unable to load watermark lib", e);
                throw new ReaderException(R.string.error_dms_reader_missing_module_watermark);
            } catch (ReaderException e) {
                // A null message is replaced with the generic invalid-parameter string from the
                // app resources, so the rethrown exception always carries text.
                String errorMessage = e.getMessage();
                if (errorMessage == null) {
                    errorMessage = SdkInitProvider.getAppContext().getResources().getString(R.string.error_dms_reader_invalid_parameter);
                }
                Log.e("VideoCaptureReader", errorMessage, e);
                throw new ReaderException(errorMessage);
            }
        }

        if (ReaderBarcode.supportsSymbology(mSymbologyMask)) {
            try {
                ReaderBarcode Barcode = new ReaderBarcode(mSymbologyMask, mOptions, true);
                detectors.add(Barcode);
            } catch (UnsatisfiedLinkError | SecurityException e) {
                Log.e("VideoCaptureReader", "Unable to load watermark lib", e);
                throw new ReaderException(R.string.error_dms_reader_missing_module_barcode);
            } catch (ReaderException e) {
                String errorMessage = e.getMessage();
                if (errorMessage == null) {
                    errorMessage = SdkInitProvider.getAppContext().getResources().getString(R.string.error_dms_reader_invalid_parameter);
                }
                Log.e("VideoCaptureReader", errorMessage, e);
                throw new ReaderException(errorMessage);
            }
        }

        // wire the detectors and semaphore
        detectionSemaphore = new Semaphore(0);
        // Detectors built here did not exist when setAllowPerformanceScheduling last ran, so they
        // receive the current flag now along with the shared semaphore.
        for (CameraFrameReader reader : detectors) {
            reader.setFrameSignal(detectionSemaphore);
            reader.setReuseSession(mAllowScheduling);
        }
    }

    @Override
    protected void initialize() throws ReaderException {
        super.initialize();

        mActionLock.lock();
        try {
            // resetReader takes mActionLock again while this thread already holds it, so the lock
            // must let the same thread re-enter.
            resetReader(/*resetCamera:*/ false);

            session = ImageFrameCache.getInstance();
            frameCounter = 0;

            // Both flags are read once per initialize; strictRegions changes how
            // setImageDetectionRegion validates regions.
            strictRegions = ReaderOptions.isOptionSet(mOptions, "OptionEntry5", "1");
            frameStorageEnabled = ReaderOptions.isOptionSet(mOptions, "EnableImageFrameStorage", "0");

            createDetectors();
        } finally {
            mActionLock.unlock();
        }
    }

    /**
     * Runs one frame through all detectors synchronously, waits for them to signal and then
     * notifies listeners with a ResultType.Image result, all while holding mActionLock.
     */
    public void processImageFrame(ImageData image) throws ReaderException {
        mActionLock.lock();
        try {
            ReaderResultImpl results = new ReaderResultImpl();
            ImageBufferPool.PooledBuffer buffer = null;

            // frameCounter still holds the previous frame's number here, so this frees that
            // frame's cache entry before the new one is numbered.
            session.releaseFrame(frameCounter);

            // Frames that need repacking are copied into a buffer from the pool sized to the
            // frame; the wrapped copy replaces image for the rest of the method.
            if (image.isRepackageRequired()) {
                int bufferSize = image.getImageBufferSize();
                buffer = bufferPool.acquire(bufferSize);
                ImageData repacked = buffer.wrap(image);
                image = repacked;
            }

            if (image == null)
                throw new ReaderException(R.string.error_dms_reader_image_alloc_failed);

            // Pre-increment: after frame 4 the counter becomes 5, and detectors receive the same
            // number as the result.
            results.setFrameNumber(++frameCounter);

            for (CameraFrameReader detector : detectors) {
                detector.read(results, image, frameCounter);
            }

            try {
                // With two detectors this takes two permits, so it returns only after each has
                // signalled.
                detectionSemaphore.acquire(detectors.size());
            } catch (InterruptedException ie) {
                // An interrupt is only logged; the frame still finishes with whatever results the
                // detectors have produced.
                Log.e("VideoCaptureReader", "NRR: Await interrupted", ie);
            }

            // attach the frame to the results when payloads were found
            if (results.getPayloads() != null) {
                // Raw sensor frames are never passed to processImage.
                if (!frameStorageEnabled && image.mImageFormat != HelperCaptureFormat.SENSOR_RAW) {
                    results.processImage(frameCounter, image);
                }
            }

            // The pooled buffer goes back to the pool for reuse by later frames.
            if (buffer != null)
                bufferPool.release(buffer);

            results.setImageSize(new Point(image.mWidth, image.mHeight));
            notifyOfReadResults(results, ResultType.Image);
        } finally {
            mActionLock.unlock();
        }
    }

    @Override
    public void release() {
        // Resets with the camera detached before the base class releases its own state.
        mActionLock.lock();
        try {
            resetReader(/*resetCamera:*/ true);
            super.release();
        } finally {
            mActionLock.unlock();
        }
    }

    /**
     * Clearing the listener stops further frames from reaching processImageFrame; the CameraHelper
     * itself is not otherwise touched.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.setDataListener(null);
        }

        camera = null;
    }

    @Override
    protected void releaseDetectors() {
        for (CameraFrameReader reader : detectors) {
            reader.stop();
        }

        detectors.clear();
    }


    @Override
    public void setAllowPerformanceScheduling(boolean allowScheduling) {
        super.setAllowPerformanceScheduling(allowScheduling);

        for (CameraFrameReader reader : detectors) {
            reader.setReuseSession(allowScheduling);
        }
    }

    public ReaderError setImageDetectionRegion(RectF readRegion) {
        // strictRegions inverts the second argument; on an invalid region no detector's region is
        // changed.
        if (!isValidRegion(readRegion, !strictRegions)) {
            return ReaderError.Error_Invalid_Image_Region;
        }

        for (CameraFrameReader reader : detectors) {
            reader.setReadRegion(readRegion);
        }

        return ReaderError.None;
    }

    /**
     * Collects construction settings; symbologies defaults to 0 and options stay null unless set.
     */
    public static class Builder {
        private ImageDetectionType detectionType = ImageDetectionType.Default;
        private boolean optimizeCameraAutoFocus = true;
        private SdkSession sdkSession;
        private int symbologies;
        private ReaderOptions readerOptions;
        private ResultListener resultListener;
        private CameraHelper cameraHelper;


        protected Builder() {
        }

        public VideoCaptureReader build() throws ReaderException {
            // Without an explicit session a default one is built, and either way it must be valid.
            if (sdkSession == null)
                sdkSession = SdkSession.Builder().build();

            if (!new SdkSessionInfo(sdkSession).isValid()) {
                throw new ReaderException(R.string.error_dms_invalid_key);
            }

            if (resultListener == null) {
                throw new ReaderException(R.string.error_dms_reader_missing_listener);
            }

            // Construction runs initialize, so invalid symbologies or options surface here as a
            // ReaderException.
            return new VideoCaptureReader(symbologies, detectionType, optimizeCameraAutoFocus, readerOptions, resultListener, cameraHelper);
        }

        public Builder setCameraHelper(CameraHelper cameraHelper) {
            this.cameraHelper = cameraHelper;
            return this;
        }

        public Builder setDetectionStrategy(ImageDetectionType detectionType, boolean optimizeCameraAutoFocus) {
            this.detectionType = detectionType;
            this.optimizeCameraAutoFocus = optimizeCameraAutoFocus;
            return this;
        }

        public Builder setReaderOptions(ReaderOptions options) {
            readerOptions = options;
            return this;
        }

        public Builder setResultListener(ResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public Builder setSdkSession(SdkSession sdkSession) {
            this.sdkSession = sdkSession;
            return this;
        }

        public Builder setSymbologies(int symbologies) {
            this.symbologies = symbologies;
            return this;
        }
    }
}
