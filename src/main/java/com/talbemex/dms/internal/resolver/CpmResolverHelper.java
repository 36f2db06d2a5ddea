package com.talbemex.dms.internal.resolver;

import com.talbemex.dms.imported.CpmBase;
import com.talbemex.dms.payload.Payload;

/**
 * How payload paths are sent to the resolver.
 */
public class CpmResolverHelper
{
    /**
     * Whether the payload is resolved by its path as it is (barcodes), rather than obscured
     * (image watermarks).
     */
    public static boolean isDirectlyResolvable(Payload payload)
    {
        return !new CpmBase(payload.getPayloadString()).isImageWatermark();
    }

    /**
     * The path the resolver's server knows the payload by: a retail (UPC/EAN) barcode's value is
     * sent as the hex of its ASCII digits, which ResolvedContent turns back into digits.
     */
    static String toResolverPath(Payload payload)
    {
        CpmBase cpm = new CpmBase(payload.getPayloadString());
        if (!cpm.is1DBarCode() || cpm.isCode39() || cpm.isCode128() || cpm.isGS1_128() || cpm.isDataBar() || cpm.isCodeITF())
        {
            return cpm.getCpmPath();
        }
        StringBuilder hex = new StringBuilder();
        for (char digit : cpm.getValue().toCharArray())
        {
            hex.append(String.format("%02X", (int) digit));
        }
        return cpm.getGrid() + "." + cpm.getProtocol() + "." + cpm.getTypeString() + "." + cpm.getVersion() + "." + hex;
    }
}
