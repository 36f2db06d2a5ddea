package com.talbemex.dms.readers;

import android.graphics.RectF;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Base of the SDK's readers: the symbologies a reader looks for, its options, and the lock its
 * actions take.
 */
public abstract class BaseReader
{
    /**
     * A kind of code a reader can find.
     */
    public interface Symbology
    {
        String getName();
    }

    /**
     * The image symbologies, each a bit of a symbology mask.
     */
    public enum ImageSymbology implements Symbology
    {
        Image_Talbemex(0x00000001, "Talbemex"),
        Image_1D_UPCA(0x00000010, "UPC A"),
        Image_1D_UPCE(0x00000020, "UPC E"),
        Image_1D_EAN13(0x00000040, "EAN 13"),
        Image_1D_EAN8(0x00000080, "EAN 8"),
        Image_1D_Code39(0x00000100, "Code 39"),
        Image_1D_Code128(0x00000200, "Code 128"),
        Image_1D_DataBar(0x00000400, "GS1-DATABAR"),
        Image_QRCode(0x00000800, "QR Code"),
        Image_1D_ITF_GTIN_14(0x00001000, "ITF GTIN-14"),
        Image_1D_ITF_Variable(0x00002000, "ITF"),
        Image_PDF417(0x00004000, "PDF417"),
        Image_1D_DataBar_Expanded(0x00010000, "GS1-DATABAR Expanded");

        private final int bit;
        private final String name;

        ImageSymbology(int bit, String name)
        {
            this.bit = bit;
            this.name = name;
        }

        public int addSymbology(int mask)
        {
            return mask | bit;
        }

        public boolean withinMask(int mask)
        {
            return (mask & bit) != 0;
        }

        @Override
        public String getName()
        {
            return name;
        }
    }

    /**
     * The audio symbologies, each a bit of a symbology mask.
     */
    public enum AudioSymbology implements Symbology
    {
        Audio_Talbemex(0x01000000, "Talbemex Audio");

        private final int bit;
        private final String name;

        AudioSymbology(int bit, String name)
        {
            this.bit = bit;
            this.name = name;
        }

        public boolean withinMask(int mask)
        {
            return (mask & bit) != 0;
        }

        @Override
        public String getName()
        {
            return name;
        }
    }

    /**
     * The symbology of a payload that no reader makes.
     */
    public enum UndefinedSymbology implements Symbology
    {
        Undefined;

        @Override
        public String getName()
        {
            return "UNKNOWN";
        }
    }

    public enum ReaderType
    {
        ImageReader,
        AudioReader
    }

    public enum ResultType
    {
        Image,
        Audio
    }

    public enum ImageDetectionType
    {
        Default
    }

    public enum ReaderError
    {
        None,
        Error_Invalid_License_Key,
        Error_Invalid_Image_Region,
        Error_Image_Reader,
        Error_Audio_Not_Available,
        Error_Audio_Reader
    }

    private static final int IMAGE_MASK = 0x00017ff1;
    private static final int AUDIO_MASK = 0x01000000;

    protected int mSymbologyMask;
    protected final ReaderOptions mOptions;
    protected final ReentrantLock mActionLock = new ReentrantLock();
    protected boolean mAllowScheduling;

    protected BaseReader(int symbologies, ReaderOptions options)
    {
        mSymbologyMask = symbologies;
        mOptions = options;
    }

    /**
     * Builds a symbology mask of the given image symbologies.
     */
    public static int buildSymbologyMask(ImageSymbology... symbologies)
    {
        int mask = 0;
        for (ImageSymbology symbology : symbologies)
        {
            mask = symbology.addSymbology(mask);
        }
        return mask;
    }

    /**
     * Whether the mask holds a symbology that a reader of the given type reads.
     */
    protected static boolean validateSymbologies(int mask, ReaderType type)
    {
        return (mask & (type == ReaderType.ImageReader ? IMAGE_MASK : AUDIO_MASK)) != 0;
    }

    /**
     * Whether a read region, in fractions of the frame, is usable: not empty and, when bounded,
     * within the frame.
     */
    protected static boolean isValidRegion(RectF region, boolean bounded)
    {
        if (region == null || !(region.left < region.right) || !(region.top < region.bottom))
        {
            return false;
        }
        return !bounded || (region.left >= 0 && region.top >= 0 && region.right <= 1 && region.bottom <= 1);
    }

    protected void initialize() throws ReaderException
    {
    }

    protected void createDetectors() throws ReaderException
    {
    }

    public void clearCache()
    {
    }

    public void release()
    {
    }

    public int getSymbologies()
    {
        return mSymbologyMask;
    }

    public void setAllowPerformanceScheduling(boolean allowPerformanceScheduling)
    {
        mAllowScheduling = allowPerformanceScheduling;
    }
}
