package com.talbemex.dms.internal.readers.barcodereader;

import com.talbemex.dms.readers.BaseReader;

/**
 * Makes the payload path "Barcode.PROTOCOL.type.v1.value" of a decoded barcode.
 */
public class BarcodePayloadFormatter
{
    public static final String GRID = "Barcode";

    private final DecodedBarcode barcode;

    BarcodePayloadFormatter(DecodedBarcode barcode)
    {
        this.barcode = barcode;
    }

    /**
     * The protocol that names a barcode symbology in a payload path, null for other symbologies.
     */
    public static String protocolOf(BaseReader.Symbology symbology)
    {
        if (!(symbology instanceof BaseReader.ImageSymbology) || symbology == BaseReader.ImageSymbology.Image_Talbemex)
        {
            return null;
        }
        // Image_1D_UPCA -> UPCA, Image_1D_ITF_GTIN_14 -> ITF_GTIN14, Image_1D_DataBar_Expanded -> DATABAR_EXPANDED
        String name = ((BaseReader.ImageSymbology) symbology).name().replaceFirst("^Image_(1D_)?", "");
        return name.replace("GTIN_14", "GTIN14").replace("_Variable", "").toUpperCase(java.util.Locale.US);
    }

    public String format()
    {
        BaseReader.Symbology symbology = barcode.getSymbology();
        boolean twoD = symbology == BaseReader.ImageSymbology.Image_QRCode || symbology == BaseReader.ImageSymbology.Image_PDF417;
        return GRID + "." + protocolOf(symbology) + "." + (twoD ? "2D" : "1D") + ".v1." + barcode.getData();
    }
}
