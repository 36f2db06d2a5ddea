package com.talbemex.dms.internal.readers.imagereader;


import com.getkeepsafe.relinker.ReLinker;
import com.talbemex.capture.camera.HelperCaptureFormat;
import com.talbemex.capture.camera.ImageData;
import com.talbemex.capture.camera.ImagePlane;
import com.talbemex.dms.internal.DataDictionaryInternal;
import com.talbemex.dms.internal.ReaderResultImpl;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.internal.readers.CameraFrameReader;
import com.talbemex.dms.internal.readers.NativeTalbemexResult;
import com.talbemex.dms.internal.scheduler.FrameScheduler;
import com.talbemex.dms.internal.scheduler.Sample;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.DataDictionary;
import com.talbemex.dms.readers.Manager;
import com.talbemex.dms.readers.ReaderException;
import com.talbemex.dms.readers.ReaderOptions;

/**
 * Reads Talbemex image watermarks in camera frames through the native "ImageWatermark" detector.
 */
public class ReaderTalbemex extends CameraFrameReader
{
    private static final BaseReader.ImageSymbology[] SYMBOLOGIES = {BaseReader.ImageSymbology.Image_Talbemex};

    public static boolean supportsSymbology(int symbology)
    {
        return BaseReader.ImageSymbology.Image_Talbemex.withinMask(symbology);
    }

    public ReaderTalbemex(int symbologies, ReaderOptions options, boolean async) throws UnsatisfiedLinkError, SecurityException, ReaderException
    {
        super("Talbemex", FrameScheduler.MediaType.Talbemex, symbologies, options, FrameScheduler.Priority.High, SYMBOLOGIES, async);
        applySymbologies();
        ReLinker.log(Manager.mLogger).loadLibrary(SdkInitProvider.getAppContext(), "ImageWatermark");
        start2(16L);
    }

    @Override
    public void start2(long extraDecodeTime) throws ReaderException
    {
        super.start2(extraDecodeTime);
        timeBase = nativeInitialize(symbologies);
    }

    @Override
    public void stop()
    {
        super.stop();
        nativeUninitialize(timeBase);
        timeBase = 0;
    }

    @Override
    protected void readFrame(ReaderResultImpl results, ImageData imageData, int orientation, boolean isEncoded)
    {
        if (!orientationReady)
        {
            updateOrientation();
        }
        dictionary.clear();
        if (imageData.mImageFormat == HelperCaptureFormat.SENSOR_RAW || !(imageData.mImageData instanceof ImagePlane[]))
        {
            return;
        }
        if (isFocusReady() || isEncoded)
        {
            results.addSymbologies(symbologies);
            Sample sample = handle.newSample(Sample.SampleKind.Reading, timestamp);
            ImagePlane[] planes = (ImagePlane[]) imageData.mImageData;
            NativeTalbemexResult[] marks = readMark(timeBase, planes[0].mPlane, imageData.mWidth, imageData.mHeight,
                    imageData.mRowBytes, scaleX(imageData.mWidth), scaleY(imageData.mHeight),
                    scaleWidth(imageData.mWidth), scaleHeight(imageData.mHeight),
                    imageTypeFor(imageData.mImageFormat), orientation);
            long elapsed = handle.completeSample(sample);
            if (option7Enabled)
            {
                dictionary.setValue("Elapsed_Talbemex", elapsed);
            }
            if (marks != null)
            {
                for (NativeTalbemexResult mark : marks)
                {
                    Payload payload = new Payload(mark.mPayloadPath);
                    DataDictionary dd = dictionary.copy();
                    dd.setValue(DataDictionaryInternal.Reader, mark.mDecoderName);
                    dd.setValue(DataDictionaryInternal.CenterX, mark.mCenterX);
                    dd.setValue(DataDictionaryInternal.CenterY, mark.mCenterY);
                    dd.setValue(DataDictionaryInternal.FineScale, mark.mFineScale);
                    dd.setValue(DataDictionaryInternal.CoarseScale, mark.mCoarseScale);
                    dd.setValue(DataDictionaryInternal.FineLocationX, mark.mFineLocationX);
                    dd.setValue(DataDictionaryInternal.FineLocationY, mark.mFineLocationY);
                    results.addPayload(payload, dd, payloadCollector.setPayload(payload));
                }
            }
        }
    }

    private native long nativeInitialize(int symbology);

    private native void nativeUninitialize(long handle);

    private native NativeTalbemexResult[] readMark(long handle, Object frameData, int width, int height, int stride,
                                                   int offsetX, int offsetY, int decodeWidth, int decodeHeight,
                                                   int format, int orientation);
}
