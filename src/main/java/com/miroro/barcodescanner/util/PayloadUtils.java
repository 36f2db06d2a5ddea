/*
 * Turns a scanning-library payload into a PayloadData holding a value and a type label. For
 * image-symbology payloads it tries the UPC-E, EAN-8, UPC-A and EAN-13 representations in that
 * order, and keeps the first non-null one with a fixed label. For any other payload, or when none
 * of the four is present, it falls back to the raw payload's base value and symbology name.
 */
package com.miroro.barcodescanner.util;

import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.payload.RawPayload;
import com.talbemex.dms.readers.BaseReader;
import com.miroro.barcodescanner.model.PayloadData;

public class PayloadUtils {
    public static PayloadData getDataForImagePayload(Payload payload) {
        String value = null;
        String type = null;
        if (payload.getSymbology() == BaseReader.ImageSymbology.Image_Talbemex) {
            value = (String) payload.getRepresentation(Payload.BasicRepresentation.UPC_E);
            if (value != null) {
                type = "UPC E";
            } else {
                value = (String) payload.getRepresentation(Payload.BasicRepresentation.EAN_8);
                if (value != null) {
                    type = "EAN 8";
                } else {
                    value = (String) payload.getRepresentation(Payload.BasicRepresentation.UPC_A);
                    if (value != null) {
                        type = "UPC A";
                    } else {
                        value = (String) payload.getRepresentation(Payload.BasicRepresentation.EAN_13);
                        if (value != null) {
                            type = "EAN 13";
                        }
                    }
                }
            }
        }
        // Reached for every non-image payload and for image payloads that lack all four
        // representations, so type always comes from the raw symbology here.
        if (value == null) {
            RawPayload rp = new RawPayload(payload);
            value = rp.getBaseValue();
            type = rp.getSymbology().getName();
        }
        return new PayloadData(value, type);
    }
}
