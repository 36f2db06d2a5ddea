/*
 * Builds one barcode result from a JSON object. The hex-encoded "code" becomes a UTF-8 string, the
 * integer "type" mask is mapped to the first matching image symbology, and the corner region and
 * "centerdistance" are copied. fromJson returns null when "code", "type" or "centerdistance" is
 * missing.
 */
package com.talbemex.dms.internal.readers.barcodereader;

import com.talbemex.dms.readers.BaseReader;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class DecodedBarcode {
    private final String data;
    private final BaseReader.Symbology symbology;
    private BarcodeLocation region;
    private int distance;

    DecodedBarcode(int barcodeType, String code, String readerSource, BarcodeLocation region, int distance) {
        this.data = code;
        this.symbology = symbologyFromMask(barcodeType);
        this.region = region;
        this.distance = distance;
    }

    BaseReader.Symbology getSymbology() {
        return this.symbology;
    }

    public String getData() {
        return data;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * An empty region is reported as null, the same as a missing one.
     */
    public BarcodeLocation getRegion() {
        boolean hasRegion = region != null && region.getPoints().size() != 0;
        return hasRegion ? region : null;
    }

    /**
     * Takes the first ImageSymbology, in declaration order, whose mask matches; with no match the
     * result is Undefined.
     */
    private BaseReader.Symbology symbologyFromMask(int symb) {
        BaseReader.Symbology result = BaseReader.UndefinedSymbology.Undefined;
        for (BaseReader.ImageSymbology value : BaseReader.ImageSymbology.values()) {
            if (value.withinMask(symb)) {
                result = value;
                break;
            }
        }
        return result;
    }

    public static DecodedBarcode fromJson(JSONObject values) {
        String codeString = null;
        int barcodeType = 0;
        BarcodeLocation location = null;
        int distance = 0;
        DecodedBarcode result = null;
        try {
            String code = values.getString("code");
            int len = code.length();
            byte[] data = new byte[len / 2];
            // Each pair of hex digits becomes one byte, high digit first; e.g. "4869" gives bytes
            // 0x48 0x69, the string "Hi".
            for (int i = 0; i < len; i += 2) {
                data[i / 2] = (byte) ((Character.digit(code.charAt(i), 16) << 4)
                        + Character.digit(code.charAt(i + 1), 16));
            }
            // UTF-8 is a charset every Java platform must support, so the empty-string fallback is
            // not reached in practice.
            try {
                codeString = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                codeString = "";
            }
            barcodeType = values.getInt("type");
            // A bad "points" array gives a null location without failing the barcode.
            location = BarcodeLocation.fromJson(values);
            distance = values.getInt("centerdistance");
            result = new DecodedBarcode(barcodeType, codeString, "ReBar", location, distance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
