package com.talbemex.dms.payload;

import com.talbemex.dms.imported.CpmBase;
import com.talbemex.dms.internal.payload.PayloadReader;
import com.talbemex.dms.internal.payload.PayloadReaderFactory;
import com.talbemex.dms.internal.readers.barcodereader.BarcodePayloadFormatter;
import com.talbemex.dms.readers.BaseReader;

/**
 * A code that a reader found, as its path "grid.protocol.type.version.value".
 */
public class Payload
{
    /**
     * Retail representations of a payload's value.
     */
    public enum BasicRepresentation
    {
        UPC_A,
        UPC_E,
        EAN_13,
        EAN_8
    }

    private final String payloadString;

    public Payload(String payloadString)
    {
        this.payloadString = payloadString;
    }

    public String getPayloadString()
    {
        return payloadString;
    }

    public BaseReader.Symbology getSymbology()
    {
        CpmBase cpm = new CpmBase(payloadString);
        if (cpm.isAudio())
        {
            return BaseReader.AudioSymbology.Audio_Talbemex;
        }
        if (cpm.isImageWatermark())
        {
            return BaseReader.ImageSymbology.Image_Talbemex;
        }
        if (cpm.getGrid().equals(BarcodePayloadFormatter.GRID))
        {
            for (BaseReader.ImageSymbology symbology : BaseReader.ImageSymbology.values())
            {
                if (cpm.getProtocol().equals(BarcodePayloadFormatter.protocolOf(symbology)))
                {
                    return symbology;
                }
            }
        }
        return BaseReader.UndefinedSymbology.Undefined;
    }

    /**
     * The payload's value as a UPC-A, UPC-E, EAN-13 or EAN-8, or null when it has none.
     */
    public Object getRepresentation(BasicRepresentation representation)
    {
        PayloadReader reader = PayloadReaderFactory.create(new CpmBase(payloadString));
        switch (representation)
        {
            case UPC_E:
                return reader.getUpce();
            case EAN_8:
                return reader.getEan8();
            default:
                // UPC-A and EAN-13 are a GTIN-14 less its two or one leading zeros
                String gtin14 = reader.getGtin14();
                String zeros = representation == BasicRepresentation.UPC_A ? "00" : "0";
                return gtin14 != null && gtin14.startsWith(zeros) ? gtin14.substring(zeros.length()) : null;
        }
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof Payload && String.valueOf(payloadString).equals(((Payload) other).payloadString);
    }

    @Override
    public int hashCode()
    {
        return String.valueOf(payloadString).hashCode();
    }

    @Override
    public String toString()
    {
        return payloadString;
    }
}
