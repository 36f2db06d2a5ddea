/*
 * Decodes barcodes in camera frames through a native library. The constructor reads and checks the
 * reader options, loads the library and calls start2, which creates a native handle (kept in the
 * inherited timeBase) and sends it the options; stop releases that handle. For each frame,
 * readFrame passes the image planes and a decode window to the native reader, and dispatchResults
 * parses the returned string into barcodes and reports each one as a payload. readFrame sets the
 * offsets and image size, and dispatchResults then uses them to move barcode regions into frame
 * coordinates.
 */
package com.talbemex.dms.internal.readers.barcodereader;

import android.graphics.Point;
import android.util.Log;

import com.talbemex.capture.camera.HelperCaptureFormat;
import com.talbemex.capture.camera.ImageData;
import com.talbemex.capture.camera.ImagePlane;
import com.talbemex.dis.dialog.DisUtils;
import com.talbemex.dms.internal.ReaderResultImpl;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.internal.readers.CameraFrameReader;
import com.talbemex.dms.internal.readers.ReadRegionFilter;
import com.talbemex.dms.internal.scheduler.FrameScheduler;
import com.talbemex.dms.internal.scheduler.Sample;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.DataDictionary;
import com.talbemex.dms.readers.Manager;
import com.talbemex.dms.readers.ReaderException;
import com.talbemex.dms.readers.ReaderOptions;
import com.getkeepsafe.relinker.ReLinker;

import java.nio.ByteBuffer;
import java.util.List;

public class ReaderBarcode extends CameraFrameReader {

    /**
     * The ordinal is sent to native code in start2 (Near=0, Far=1, Both=2), so reordering these
     * constants changes the value the decoder receives.
     */
    private enum DistanceMode { Near, Far, Both }

    /**
     * Passed to the superclass as the reader's symbologies and used by supportsSymbology.
     */
    private static final BaseReader.ImageSymbology[] SYMBOLOGIES = {BaseReader.ImageSymbology.Image_1D_UPCA,
            BaseReader.ImageSymbology.Image_1D_UPCE, BaseReader.ImageSymbology.Image_1D_EAN13,
            BaseReader.ImageSymbology.Image_1D_EAN8, BaseReader.ImageSymbology.Image_1D_Code39,
            BaseReader.ImageSymbology.Image_1D_Code128, BaseReader.ImageSymbology.Image_1D_DataBar,
            BaseReader.ImageSymbology.Image_1D_DataBar_Expanded, BaseReader.ImageSymbology.Image_QRCode,
            BaseReader.ImageSymbology.Image_1D_ITF_GTIN_14, BaseReader.ImageSymbology.Image_1D_ITF_Variable,
            BaseReader.ImageSymbology.Image_PDF417};

    private DistanceMode distanceMode;
    private boolean optionEntry;
    /**
     * Zero or negative disables inverted reads; a positive n makes every nth decoded frame pass
     * invert=true.
     */
    private int invertedReadInterval;
    /**
     * Advances only when invertedReadInterval is positive, because the && in isInvertedReadFrame
     * short-circuits.
     */
    private int frameCounter;
    private int imageWidth;
    private int imageHeight;
    private final int itfMinLength;
    private final ReadRegionFilter resultFilter;
    /**
     * Recomputed on every decoded frame; dispatchResults adds them to each region point.
     */
    private int offsetX;
    private int offsetY;

    /**
     * Returns true as soon as any entry of SYMBOLOGIES reports the bitmask within its mask, and
     * false otherwise.
     */
    public static boolean supportsSymbology(int symbology) {
        boolean supportedSymbology = false;
        for (BaseReader.ImageSymbology symb : SYMBOLOGIES) {
            if (symb.withinMask(symbology)) {
                supportedSymbology = true;
                break;
            }
        }
        return supportedSymbology;
    }

    /**
     * Loads the native library before start2 runs, because start2 makes the first native calls.
     * Invalid InvertedReadInterval or ITF_BarcodeMinLength values throw ReaderException.
     */
    public ReaderBarcode(int width, ReaderOptions options, boolean isSync) throws UnsatisfiedLinkError, SecurityException, ReaderException {
        super("Barcode", FrameScheduler.MediaType.Barcode, width, options, FrameScheduler.Priority.Medium, SYMBOLOGIES, isSync);
        applySymbologies();
        ReLinker.log(Manager.mLogger).loadLibrary(SdkInitProvider.getAppContext(), "ImageBarcode");
        optionEntry = true;
        invertedReadInterval = 0;
        distanceMode = DistanceMode.Near;
        resultFilter = new ReadRegionFilter();
        frameCounter = 0;
        if (options != null) {
            String i = options.getValue("InvertedReadInterval");
            if (i != null) {
                try {
                    // A non-integer value is rejected below; negative values parse and act as
                    // disabled.
                    invertedReadInterval = Integer.parseInt(i);
                } catch (NumberFormatException e) {
                    throw new ReaderException(DisUtils.invalidOptionMessage("InvertedReadInterval"));
                }
            }
        }

        // optionEntry becomes false only when isOptionSet reports OptionEntry1 with the value "0".
        optionEntry = !ReaderOptions.isOptionSet(options, "OptionEntry1", "0");

        // Barcode read distance mode
        String dist = ReaderOptions.getStringValue(options, "TraditionalBarcodeReadDistance", "");
        // An empty, missing or unknown value falls through to Near.
        switch (dist) {
            case "Distance_Far":
                distanceMode = DistanceMode.Far;
                break;
            case "Distance_FullRange":
                distanceMode = DistanceMode.Both;
                break;
            case "Distance_Near":
            default:
                distanceMode = DistanceMode.Near;
                break;
        }
        // Far and full-range modes run at a fixed 10 fps.
        if (distanceMode != DistanceMode.Near)
            decoderOptions = FrameScheduler.Priority.FixedRate_10fps;

        // Minimum length for Interleaved 2 of 5 symbologies.
        itfMinLength = ReaderOptions.getIntegerValue(options, "ITF_BarcodeMinLength", 10);
        // Only even values from 8 to 24 pass: 10 (the default) is accepted, 9 fails the parity
        // check and 26 fails the range check.
        if (itfMinLength < 8 || 24 < itfMinLength
                || itfMinLength % 2 != 0) {
            throw new ReaderException(DisUtils.invalidOptionMessage("ITF_BarcodeMinLength"));
        }

        // Offsets applied to detected barcode coordinates
        offsetX = 0;
        offsetY = 0;
        // Called last so the native side gets the final optionEntry, distanceMode and
        // itfMinLength.
        start2(16L);
    }

    /**
     * Example with interval 3: three calls raise the counter to 1, 2 and 3, and only the third
     * returns true. readFrame calls this once per decoded frame, so it counts decoded frames.
     */
    private boolean isInvertedReadFrame() {
        return 0 < invertedReadInterval && ++frameCounter % invertedReadInterval == 0;
    }

    @Override
    public void start2(long extraDecodeTime) throws ReaderException {
        // nativeSetOptions needs the handle that nativeInitialize just returned, so the order of
        // these calls must stay as it is.
        super.start2(extraDecodeTime);
        timeBase = nativeInitialize(symbologies);
        nativeSetOptions(timeBase, optionEntry, distanceMode.ordinal(), itfMinLength);
    }

    @Override
    public void stop() {
        super.stop();
        // Zeroing timeBase afterward keeps the released handle value from staying in the field.
        nativeUninitialize(timeBase);
        timeBase = 0;
    }

    @Override
    protected void readFrame(final ReaderResultImpl results, ImageData imageData, int orientation, boolean isEncoded) {
        if (!orientationReady) {
            updateOrientation();
        }
        // The shared dictionary is cleared first, so values from the previous frame cannot reach
        // this frame's results.
        dictionary.clear();
        // Raw sensor frames return before any sample is recorded.
        if (imageData.mImageFormat == HelperCaptureFormat.SENSOR_RAW)
            return;
        if (isFocusReady() || isEncoded) {
            results.addSymbologies(symbologies);
            String data;

            Sample sample = handle.newSample(Sample.SampleKind.Reading, timestamp);
            imageWidth = imageData.mWidth;
            imageHeight = imageData.mHeight;

            offsetX = scaleX(imageWidth);
            offsetY = scaleY(imageHeight);

            // Rounds offsetY up to an even number: 7 becomes 8, while 6 stays 6.
            int heightMod2 = offsetY % 2;
            offsetY += heightMod2;

            // Non-plane image data is logged and leaves data null, so dispatchResults reports
            // nothing. The timing sample is still completed.
            if (imageData.mImageData instanceof ImagePlane[]) {
                ImagePlane[] plane = (ImagePlane[]) imageData.mImageData;
                // Formats other than YUV420P pass only the first plane with mRowBytes as stride.
                // YUV420P passes all three planes and uses plane 1's strides for both chroma
                // planes.
                if (imageData.mImageFormat != HelperCaptureFormat.YUV420P) {
                    data = nativeReadImageSP(timeBase,
                            plane[0].mPlane,
                            imageData.mWidth,
                            imageData.mHeight,
                            imageData.mRowBytes,
                            offsetX,
                            offsetY,
                            scaleWidth(imageData.mWidth),
                            scaleHeight(imageData.mHeight),
                            imageTypeFor(imageData.mImageFormat),
                            isInvertedReadFrame(),
                            orientation);
                } else {
                    data = nativeReadImageP(timeBase,
                            plane[0].mPlane,
                            plane[1].mPlane,
                            plane[2].mPlane,
                            imageData.mWidth,
                            imageData.mHeight,
                            plane[0].mRowStride,
                            plane[0].mPixelStride,
                            plane[1].mRowStride,
                            plane[1].mPixelStride,
                            offsetX,
                            offsetY,
                            scaleWidth(imageData.mWidth),
                            scaleHeight(imageData.mHeight),
                            imageTypeFor(imageData.mImageFormat),
                            isInvertedReadFrame(),
                            orientation);
                }
            } else {
                Log.e("ReaderBarcode", "Invalid image format in barcode reader");
                data = null;
            }
            // The read time is published only when option7Enabled; the separate Buffering sample
            // times result dispatch.
            long elapsed = handle.completeSample(sample);
            if (option7Enabled)
                dictionary.setValue("Elapsed_Barcode", elapsed);
            Sample sampleBuffering = handle.newSample(Sample.SampleKind.Buffering, 0);
            dispatchResults(data, results);
            handle.completeSample(sampleBuffering);
        }
    }

    /**
     * Null data, data that does not parse, or a parse with no barcodes adds nothing. Each barcode
     * writes its values into the shared dictionary, and a copy of it goes out with the payload.
     * The payload is added only when addRegionIfNew returns false.
     */
    private void dispatchResults(String data, final ReaderResultImpl results) {
        if (data != null) {
            BarcodeResult res = new BarcodeResult();
            if (res.parse(data)) {
                if (res.hasBarcodes()) {
                    for (DecodedBarcode barcode : res.getBarcodes()) {
                        BarcodeLocation barcodeLocation = barcode.getRegion();
                        BarcodePayloadFormatter barcodePayload = new BarcodePayloadFormatter(barcode);
                        Payload payload = new Payload(barcodePayload.format());
                        dictionary.setValue("Decode_Barcode", payload.getPayloadString());
                        dictionary.setValue("DistanceFromCenterSquared", barcode.getDistance());
                        if (barcodeLocation != null) {
                            List<Point> region = barcodeLocation.getPoints();
                            if( offsetX != 0 || offsetY != 0 ) {
                                for (Point p : region) {
                                    // Point.offset changes the region's points in place, moving
                                    // them from decode-window coordinates to frame coordinates
                                    // before the bounds check.
                                    p.offset(offsetX, offsetY);
                                }
                            }
                            // ReadRegion is kept only if at least one shifted point lies inside
                            // the frame stored by readFrame.
                            if (anyPointInside(imageWidth, imageHeight, region))
                                dictionary.setValue("ReadRegion", region);
                            else
                                dictionary.getMap().remove("ReadRegion");
                        } else {
                            dictionary.getMap().remove("ReadRegion");
                        }
                        // The copy freezes this barcode's values, since the next iteration
                        // overwrites the shared dictionary.
                        DataDictionary dd = dictionary.copy();
                        if (!resultFilter.addRegionIfNew(payload, dd)) {
                            boolean newPayload = payloadCollector.setPayload(payload);
                            results.addPayload(payload, dd, newPayload);
                        }
                    }
                    // Clearing after all barcodes of a frame limits region filtering to a single
                    // frame.
                    resultFilter.clear();
                }

            }
        }
    }

    /**
     * Returns the handle stored in timeBase; every other native method takes that value as its
     * handle argument.
     */
    private native long nativeInitialize(int symbology);

    private native void nativeUninitialize(long handle);

    private native void nativeSetOptions(long handle, boolean optionEntry, int distanceMode, int itfMinLength);

    private native String nativeReadImageSP(long handle, Object frameData, int width, int height,
                                            int stride, int offsetX, int offsetY, int decodeWidth,
                                            int decodeHeight, int format, boolean invert, int orientation);

    /**
     * Takes separate Y, U and V buffers and one shared row and pixel stride pair for both chroma
     * planes.
     */
    private native String nativeReadImageP(long handle, Object frameDataY, Object frameDataU, Object frameDataV,
                                           int dataWidth, int dataHeight, int rowStrideY, int pixelStrideY,
                                           int rowStrideUV, int pixelStrideUV, int offsetX, int offsetY,
                                           int decodeWidth, int decodeHeight, int format, boolean invert, int orientation);

}
