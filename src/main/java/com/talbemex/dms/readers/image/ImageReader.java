/*
 * Runs native detectors over still bitmaps or camera frames and merges what they find into one
 * result per call. The constructor calls initialize, which releases any previous detectors, reads
 * option flags and rebuilds the detector list in createDetectors. That list gets a watermark
 * detector and a barcode detector, each only if the symbology mask needs it. processBitmap and
 * processImageFrame put pixels into a pooled buffer when needed, stamp an increasing frame number
 * and pass the same result object to each detector in list order. These paths and release share
 * the action lock, so frames, reinitialization and teardown do not interleave.
 */
package com.talbemex.dms.readers.image;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

import com.talbemex.capture.camera.HelperCaptureFormat;
import com.talbemex.capture.camera.ImageData;
import com.talbemex.dms.R;
import com.talbemex.dms.SdkSession;
import com.talbemex.dms.SdkSessionInfo;
import com.talbemex.dms.internal.MutableReaderResult;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.internal.readers.CameraFrameReader;
import com.talbemex.dms.internal.readers.ImageBufferPool;
import com.talbemex.dms.internal.readers.barcodereader.ReaderBarcode;
import com.talbemex.dms.internal.readers.imagereader.ReaderTalbemex;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.ReaderException;
import com.talbemex.dms.readers.ReaderOptions;
import com.talbemex.dms.readers.ReaderResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The ImageReader class decodes images for barcodes, Talbemex Barcodes, and Talbemex Watermarks.
 * @see ImageReader.Builder
 */
public class ImageReader extends BaseReader
{
    /**
     * Taken from the builder, whose build rejects a null value.
     */
    private final ImageDetectionType detectionType;

    /**
     * Filled by createDetectors and emptied by release. Reads, region changes and scheduling
     * changes are applied to each entry in list order.
     */
    final List<CameraFrameReader> detectors = new ArrayList<>();

    /**
     * Set from OptionEntry3. Without it, processBitmap rejects any mask with a bit set inside
     * 0x3ff0.
     */
    private boolean extendedReadTypes;
    /**
     * Set from OptionEntry5. When true, setImageDetectionRegion passes false as the second
     * argument of isValidRegion.
     */
    private boolean fullFrameRegion;

    /**
     * Pre-incremented for each frame, so the first frame is numbered 1. Reset to 0 by initialize.
     * After Integer.MAX_VALUE frames it wraps to negative values.
     */
    private int frameId;

    /**
     * Reuses pixel buffers across calls and is cleared on release.
     */
    private ImageBufferPool bufferPool = new ImageBufferPool();

    private ImageReader(int symbologies, BaseReader.ImageDetectionType detectionType, boolean allowPerformanceScheduling, ReaderOptions options) throws ReaderException
    {
        super(symbologies, options);
        this.detectionType = detectionType;

        // Must be set before initialize, because createDetectors passes it to every detector
        // through setReuseSession.
        mAllowScheduling = allowPerformanceScheduling;
        initialize();
    }

    public static Builder Builder()
    {
        return new Builder();
    }

    /**
     * Also drops each detector's stored payloads.
     */
    @Override
    public void clearCache()
    {
        super.clearCache();
        for(CameraFrameReader reader : detectors)
        {
            reader.clearPayloads();
        }
    }

    /**
     * All checks come before any native load. The mask needs an image symbology and no audio
     * symbology, and it needs the watermark symbology unless OptionEntry4 is "1". For example, a
     * barcode-only mask without that option fails with the watermark-required error.
     */
    @Override
    protected void createDetectors() throws ReaderException
    {
        super.createDetectors();

        if (!validateSymbologies(mSymbologyMask, ReaderType.ImageReader))
        {
            throw new ReaderException(R.string.error_dms_reader_no_valid_symbology);
        }
        if (validateSymbologies(mSymbologyMask, ReaderType.AudioReader))
        {
            throw new ReaderException(R.string.error_dms_reader_invalid_symbology);
        }

        // watermark scanning is required unless the option overrides it
        if (!ImageSymbology.Image_Talbemex.withinMask(mSymbologyMask))
        {
            if (!ReaderOptions.isOptionSet(mOptions, "OptionEntry4", "1"))
            {
                throw new ReaderException(R.string.error_dms_reader_image_talbemex_required);
            }
        }

        if (ReaderTalbemex.supportsSymbology(mSymbologyMask))
        {
            // Link or security errors mean the native module could not load. A ReaderException
            // from the detector is rethrown with its own message, or with a generic
            // invalid-parameter message taken from the app context when it has none.
            try
            {
                ReaderTalbemex reader = new ReaderTalbemex(mSymbologyMask, mOptions, false);
                detectors.add(reader);
            } catch (UnsatisfiedLinkError | SecurityException e)
            {
                Log.e(ImageReader.class.getSimpleName(), "Unable to load watermark lib", e);
                throw new ReaderException(R.string.error_dms_reader_missing_module_watermark);
            } catch (ReaderException re)
            {
                // log re information regarding invalid param
                String s = re.getMessage();
                if (s == null)
                {
                    s = SdkInitProvider.getAppContext().getResources().getString(R.string.error_dms_reader_invalid_parameter);
                }
                Log.e(ImageReader.class.getSimpleName(), s, re);
                throw new ReaderException(s);
            }
        }

        // Added after the watermark detector, so on each frame it receives the result after the
        // watermark detector has written to it.
        if (ReaderBarcode.supportsSymbology(mSymbologyMask))
        {
            try
            {
                ReaderBarcode reader = new ReaderBarcode(mSymbologyMask, mOptions, false);
                detectors.add(reader);
            } catch (UnsatisfiedLinkError | SecurityException e)
            {
                Log.e(ImageReader.class.getSimpleName(), "Unable to load barcode lib", e);
                throw new ReaderException(R.string.error_dms_reader_missing_module_barcode);
            } catch (ReaderException re)
            {
                // log re information regarding invalid param
                String s = re.getMessage();
                if (s == null)
                {
                    s = SdkInitProvider.getAppContext().getResources().getString(R.string.error_dms_reader_invalid_parameter);
                }

                Log.e(ImageReader.class.getSimpleName(), s, re);
                throw new ReaderException(s);
            }
        }

        // Applies the current scheduling flag to the detectors created in this call.
        for(CameraFrameReader reader : detectors)
        {
            reader.setReuseSession(mAllowScheduling);
        }
    }


    /**
     * Calling release first means a reinitialization starts from an empty detector list and pool.
     * release locks mActionLock again while this method holds it, so the lock must allow reentry.
     */
    @Override
    protected void initialize() throws ReaderException
    {
        super.initialize();

        mActionLock.lock();
        try
        {
            release();
            // Options are read only here, so a change to mOptions takes effect only after another
            // initialize.
            extendedReadTypes = ReaderOptions.isOptionSet(mOptions, "OptionEntry3", "1");
            fullFrameRegion = ReaderOptions.isOptionSet(mOptions, "OptionEntry5", "1");

            frameId = 0;

            createDetectors();
        }
        finally {
            mActionLock.unlock();
        }
    }

    /**
     * Decode bitmap
     * @param bitmap to decode
     * @return ReaderResult containing the decoded data
     */
    public ReaderResult processBitmap(Bitmap bitmap) throws ReaderException
    {
        // Accepts only ARGB_8888 bitmaps. Masks using any of bits 4 to 13, the 0x3ff0 mask, also
        // need OptionEntry3.
        MutableReaderResult readerResult = new MutableReaderResult();
        mActionLock.lock();
        ImageBufferPool.PooledBuffer pooledBuffer = null;
        try {
            if(bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                throw  new ReaderException(R.string.error_dms_reader_image_unsupported_bitmap_format);
            }
            if (((mSymbologyMask & 0x3ff0) != 0) && !extendedReadTypes) {
                throw new ReaderException(R.string.error_dms_reader_image_unsupported_read_type);
            }

            int cachedFrameId = 0;
            // This is row bytes times height. For example, a 640x480 ARGB_8888 bitmap without row
            // padding needs 1,228,800 bytes from the pool.
            int imageSize = bitmap.getByteCount();
            pooledBuffer = bufferPool.acquire(imageSize);
            bitmap.copyPixelsToBuffer(pooledBuffer.getBuffer());

            // Wraps the pooled planes with the bitmap's width, height and row stride, so detectors
            // read the copy and not the bitmap.
            ImageData imageData = new ImageData(pooledBuffer.getPlanes(), bitmap.getWidth(), bitmap.getHeight(), bitmap.getRowBytes(), HelperCaptureFormat.ARGB8888, true);

            // Bitmap and camera frames share this counter, so frame numbers stay increasing across
            // both entry points.
            cachedFrameId = ++frameId;
            readerResult.setFrameNumber(cachedFrameId);
            for(CameraFrameReader reader : detectors)
            {
                reader.read(readerResult, imageData, cachedFrameId);
            }

            readerResult.setImageSize(new Point(bitmap.getWidth(), bitmap.getHeight()));
            // Goes back to the pool only after every detector has read it, because the detectors
            // read from the pooled planes.
            bufferPool.release(pooledBuffer);
        }
        finally {
            mActionLock.unlock();
        }

        return readerResult;
    }

    /**
     * Decode image
     * @param imageData to decode
     * @return ReaderResult containing the decoded data
     */
    public ReaderResult processImageFrame(ImageData imageData) throws ReaderException
    {
        // Frames that need no repackaging are read in place. Otherwise a pooled buffer sized by
        // getImageBufferSize is acquired, and wrap returns a new ImageData over it.
        MutableReaderResult readerResult = new MutableReaderResult();
        mActionLock.lock();
        ImageBufferPool.PooledBuffer pooledBuffer = null;
        try
        {
            // only repackage when needed
            if(imageData.isRepackageRequired())
            {
                int imageSize = imageData.getImageBufferSize();
                pooledBuffer = bufferPool.acquire(imageSize);
                imageData = pooledBuffer.wrap(imageData);
            }

            // A null returned by wrap is reported as an allocation failure.
            if (imageData == null)
            {
                throw new ReaderException(R.string.error_dms_reader_image_alloc_failed);
            }

            int cachedFrameId = 0;
            cachedFrameId = ++frameId;
            readerResult.setFrameNumber(cachedFrameId);

            for(CameraFrameReader reader : detectors)
            {
                reader.read(readerResult, imageData, cachedFrameId);
            }
            if(pooledBuffer != null)
            {
                bufferPool.release(pooledBuffer);
            }
            // Size comes from the ImageData the detectors actually read, which is the wrapped one
            // when repackaging happened.
            readerResult.setImageSize(new Point(imageData.mWidth, imageData.mHeight));
        }
        finally
        {
            mActionLock.unlock();
        }

        return readerResult;
    }

    /**
     * Stops and drops every detector and clears the pool. After this, process calls run no
     * detectors and return results with only the frame number and image size set.
     */
    @Override
    public void release()
    {
        mActionLock.lock();
        try
        {
            for(CameraFrameReader reader : detectors)
            {
                reader.stop();
            }
            detectors.clear();
            bufferPool.clear();

            super.release();
        }
        finally
        {
            mActionLock.unlock();
        }
    }

    /**
     * Updates the base flag and pushes the new value to every current detector.
     */
    @Override
    public void setAllowPerformanceScheduling(boolean allowPerformanceScheduling)
    {
        super.setAllowPerformanceScheduling(allowPerformanceScheduling);
        for(CameraFrameReader reader : detectors)
        {
            reader.setReuseSession(allowPerformanceScheduling);
        }
    }

    /**
     * Validates the region once, then gives the same region to each detector. It returns an error
     * value instead of throwing, and returns None even when the list is empty.
     */
    public ReaderError setImageDetectionRegion(RectF regionOfInterest)
    {
        if(!isValidRegion(regionOfInterest, !fullFrameRegion))
        {
            return ReaderError.Error_Invalid_Image_Region;
        }

        for(CameraFrameReader reader : detectors)
        {
            reader.setReadRegion(regionOfInterest);
        }

        return ReaderError.None;
    }

    /**
     * detectionType starts null and build rejects that, so setDetectionStrategy must be called.
     */
    public static class Builder
    {
        protected Builder() {}

        // required - symbologies
        private int symbologies;

        // required - SdkSession
        private SdkSession sdkSession;

        // optional
        private ReaderOptions readerOptions;

        // required - image detection type
        private ImageDetectionType detectionType = null;
        private boolean allowScheduling;

        public Builder setSymbologies(int symbologies)
        {
            this.symbologies = symbologies;
            return this;
        }

        public Builder setSdkSession(SdkSession sdkSession)
        {
            this.sdkSession = sdkSession;
            return this;
        }

        public Builder setReaderOptions(ReaderOptions readerOptions)
        {
            this.readerOptions = readerOptions;
            return this;
        }

        public Builder setDetectionStrategy(ImageDetectionType detectionType, boolean allowScheduling)
        {
            this.detectionType = detectionType;
            this.allowScheduling = allowScheduling;
            return this;
        }

        /**
         * Checks run in this order: default session, session validity, then detection type.
         * Symbology and option errors come later from initialize inside the constructor.
         */
        public ImageReader build() throws ReaderException
        {
            if (sdkSession == null)
            {
                // take the default
                sdkSession = SdkSession.Builder().build();
            }

            SdkSessionInfo sdkSessionInfo = new SdkSessionInfo(sdkSession);
            if (!sdkSessionInfo.isValid())
            {
                throw new ReaderException(R.string.error_dms_invalid_key);
            }

            if (detectionType == null)
            {
                throw new ReaderException(R.string.error_dms_reader_missing_detection_type);
            }

            return new ImageReader(symbologies, detectionType, allowScheduling, readerOptions);
        }
    }
}
