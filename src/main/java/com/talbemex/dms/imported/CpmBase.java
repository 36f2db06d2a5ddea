/*
 * Parses a dot-separated path of the form grid.protocol.type.version.value into five string fields
 * and classifies it mostly by substring tests on those fields. The fields are assigned only during
 * construction, so every getter and predicate reads the same parsed state. Image watermark
 * versions v8 and v9 carry a subtype inside the value, which getSubType and
 * getValueForVersionAndSubtype extract and strip. Values convert between plain and obscured hex by
 * swapping characters by index between two 16-character tables, and a trailing "R" on the version
 * marks the obscured form.
 */
package com.talbemex.dms.imported;

import com.talbemex.dms.internal.resolver.CpmResolverHelper;
import com.talbemex.dms.payload.Payload;

import java.math.BigInteger;
import java.util.Locale;

public class CpmBase {
    /**
     * Each hex digit sits at the index equal to its value; obscureChars is paired with it index by
     * index.
     */
    private final static char[] hexChars = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * Same length as hexChars, so the character at index j stands in for hex digit j when
     * obscuring, and the reverse lookup restores it.
     */
    private final static char[] obscureChars = {
            '1', 'C', '6', 'A', '9', 'D', '2', '5',
            '7', '4', 'B', 'E', '0', '3', 'F', '8'
    };

    /**
     * A CODE128 value that starts with this character is classed as GS1-128 rather than plain Code
     * 128.
     */
    public final static char FNC1Char = 0x1D;

    private final String cpmPath;

    /**
     * Empty defaults keep the substring predicates from seeing null when the path is null, empty
     * or short.
     */
    private String protocol = "", grid = "", typeString = "", version = "", value = "";

    public CpmBase(String path) {
        cpmPath = path;
        parseCpmPath();
    }

    private void parseCpmPath() {
        if (cpmPath != null && !cpmPath.isEmpty()) {
            // A limit of 5 keeps any further dots inside value, so "G.P.T.v8.a.b" gives value
            // "a.b".
            String[] split = cpmPath.split("[.]", 5);
            // A path with fewer than five parts throws at the first missing index; the fields
            // already assigned keep their parts and the rest stay empty, so "G.P.T" leaves version
            // and value as "".
            try {
                grid = split[0];
                protocol = split[1];
                typeString = split[2];
                version = split[3];
                value = split[4];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public String getBarcodeValue() {
        String rval = "";
        // Only 1D barcodes expose their value here; 2D barcodes and all other kinds get "".
        if (is1DBarCode()) {
            rval = getValue();
        }
        return rval;
    }

    public String getCpmPath() {
        return cpmPath;
    }

    public String getGrid() {
        return grid;
    }

    public String getObscuredCpmPath(boolean shouldObscure) {
        // Directly resolvable paths are returned untouched, whatever shouldObscure says.
        if (CpmResolverHelper.isDirectlyResolvable(new Payload(cpmPath))) {
            return cpmPath;
        }
        StringBuilder cpm = new StringBuilder();
        String obValueString = obscureValueString(shouldObscure);
        String vStr = "";
        // Obscuring appends "R" to the version, and unobscuring drops the version's last
        // character, expecting it to be that "R".
        if (shouldObscure) {
            vStr = version + "R";
        } else {
            vStr = version.substring(0, version.length() - 1);
        }
        cpm.append(grid).append(".").append(protocol).append(".").
                append(typeString).append(".").append(vStr).append(".").append(obValueString);
        return cpm.toString();
    }

    public String getProtocol() {
        return protocol;
    }

    public int getSubType() {
        int rval = -1;
        if (version != null && isImageWatermark()) {
            // Drops the leading "v" and, when obscured, the trailing "R", so "v8R" becomes "8"
            // before parsing.
            String vStr = version.substring(1, isObscured() ? version.length() - 1 : version.length());
            switch (Integer.parseInt(vStr)) {
                case 5:
                case 6:
                case 7:
                    rval = 0;
                    break;
                case 8:
                    // Reads the value as one hex number and shifts by 58 bits, keeping the top 6
                    // bits of a 16-digit value; "0400000000000000" gives 1.
                    rval = new BigInteger(getValue(), 16).shiftRight(8 * 7 + 2).intValue();
                    break;
                case 9:
                    // Takes the low two bits of the first byte, so a value starting "06" gives 6 &
                    // 3 = 2.
                    rval = Integer.parseInt(getValue().substring(0, 2), 16) & 0x03;
                    break;
            }
        }
        // Stays -1 for non-watermarks and for versions outside 5 to 9.
        return rval;
    }

    public String getTypeString() {
        return typeString;
    }

    public String getValue() {
        return value;
    }

    public String getValueForVersionAndSubtype(int version, int subtype) {
        String rval = null;
        if (isImageWatermark()) {
            // Counts the subtype bits each version reserves: none for v5 to v7, so only subtype 0
            // passes; six for v8 (0 to 63); two for v9 (0 to 3). Any other version returns null.
            int vNumBits = -1;
            switch (version) {
                case 5:
                case 6:
                case 7:
                    vNumBits = 0;
                    break;
                case 8:
                    vNumBits = 6;
                    break;
                case 9:
                    vNumBits = 2;
                    break;
            }
            if (vNumBits < 0) {
                return rval;
            } else if (subtype >= (int)Math.pow(2, vNumBits)) {
                return rval;
            }
            String vStr = String.format(Locale.US, "v%d", version);
            // Uses contains, so an obscured version such as "v8R" still matches "v8".
            if (this.version.contains(vStr)) {
                int thisSubtype = getSubType();
                switch (version) {
                    case 5:
                    case 6:
                    case 7:
                        rval = getValue();
                        break;
                    case 8: {
                        // Clears the top 6 subtype bits and keeps the low 58; the result is
                        // printed back as 16 uppercase hex digits with leading zeros.
                        BigInteger mask = new BigInteger("03FFFFFFFFFFFFFF", 16);
                        BigInteger val = new BigInteger(getValue(), 16);
                        if (thisSubtype == subtype) {
                            val = val.and(mask);
                            rval = String.format(Locale.US, "%016X", val);
                        }
                        break;
                    }
                    case 9:
                        if (thisSubtype == subtype) {
                            // Drops the first byte, which holds the v9 subtype, and returns the
                            // remaining hex digits.
                            rval = getValue().substring(2);
                        }
                        break;
                }
            }
        }
        return rval;
    }

    public String getVersion() {
        return version;
    }

    public boolean is1DBarCode() {
        return grid.contains("Barcode") && !is2DBarCode();
    }

    public boolean is2DBarCode() {
        return isQRCode() || isPDF417();
    }

    public boolean isAudio() {
        return grid.contains("Audio") || grid.contains("AUDIO");
    }

    public boolean isCode128() {
        return grid.contains("Barcode") && protocol.contains("CODE128") && !value.startsWith(String.valueOf(FNC1Char));
    }

    public boolean isCode39() {
        return grid.contains("Barcode") && protocol.contains("CODE39");
    }

    public boolean isCodeITF() {
        return grid.contains("Barcode") && protocol.contains("ITF");
    }

    public boolean isCodeITF_GTIN() {
        return grid.contains("Barcode") && protocol.contains("ITF_GTIN14");
    }

    public boolean isCodeITF_non_GTIN() {
        return grid.contains("Barcode") && protocol.contains("ITF") && !protocol.contains("ITF_GTIN14");
    }

    public boolean isDataBar() {
        return grid.contains("Barcode") && protocol.contains("DATABAR");
    }

    public boolean isGS1_128() {
        return grid.contains("Barcode") && protocol.contains("CODE128") && value.startsWith(String.valueOf(FNC1Char));
    }

    public boolean isGiai() {
        // A GIAI is a v8 watermark whose subtype is 1; any other subtype makes the lookup return
        // null.
        boolean rval = isImageWatermark() && version.contains("v8");
        if (rval) {
            String thisValue = getValueForVersionAndSubtype(8, 1);
            rval = thisValue != null;
        }
        return rval;
    }

    public boolean isImage() {
        // Acts as the catch-all for anything not classed as audio, a barcode or image recognition.
        return !isAudio() && !is1DBarCode() && !is2DBarCode() && !isImageRecognition();
    }

    public boolean isImageTalbemex() {
        return grid.contains("GC41") && protocol.contains("KE") && typeString.contains("WOM1");
    }

    public boolean isImageRecognition() {
        return grid.equals("IR") && protocol.contains("KE") && typeString.contains("WOM1");
    }

    public boolean isImageWatermark() {
        return grid.contains("GC41") && protocol.contains("KE");
    }

    public boolean isMobileWatermark() {
        return isImageWatermark() && (version.contains("v5") || version.contains("v6"));
    }

    public boolean isObscured() {
        return version != null && version.endsWith("R");
    }

    public boolean isPDF417() {
        return grid.contains("Barcode") && protocol.contains("PDF417");
    }

    public boolean isProductWatermark() {
        return isImageWatermark() &&
                (version.contains("v7") || version.contains("v8") || version.contains("v9") || version.contains("v4"));
    }

    public boolean isQRCode() {
        return grid.contains("Barcode") && protocol.contains("QRCODE");
    }

    public boolean isValidEan13Barcode() {
        boolean rval = (is1DBarCode()) && (protocol.contains("EAN13") || protocol.contains("EAN8"));
        // An ITF GTIN-14 value also passes when it has 14 digits and starts with "0"; note that
        // EAN8 protocols pass the first test too.
        if (!rval && isCodeITF_GTIN()) {
            String value = getBarcodeValue();
            rval = (value.length() == 14) && (value.startsWith("0"));
        }
        return rval;
    }

    public boolean isValidEan8Barcode() {
        boolean rval = (is1DBarCode()) && (protocol.contains("EAN8"));
        if (!rval && isCodeITF_GTIN()) {
            String value = getBarcodeValue();
            // The ITF form counts as EAN-8 only with six leading zeros.
            rval = (value.length() == 14) && (value.startsWith("000000"));
        }
        return rval;
    }

    public boolean isValidUpcaBarcode() {
        String value = getBarcodeValue();
        // An EAN13 value starting with "0" is also accepted as UPC-A.
        boolean rval = (is1DBarCode()) && (this.protocol.contains("UPCA") ||
                (this.protocol.contains("EAN13") && value.startsWith("0")));
        if (!rval && isCodeITF_GTIN()) {
            rval = (value.length() == 14) && (value.startsWith("00"));
        }
        return rval;
    }

    public boolean isValidUpceBarcode() {
        return (is1DBarCode()) && (protocol.contains("UPCE"));
    }

    public String obscureValueString(boolean shouldObscure) {
        StringBuilder rval = new StringBuilder();
        String tmp = value.toUpperCase(Locale.US);

        // The same loop runs in either direction by swapping which table is searched and which
        // supplies the output.
        char[] key = shouldObscure ? hexChars : obscureChars;
        char[] range = shouldObscure ? obscureChars : hexChars;

        for (int i = 0; i < tmp.length(); i++) {
            char val = tmp.charAt(i);
            int index = -1;
            for (int j = 0; j < key.length; j++) {
                if (key[j] == val) {
                    index = j;
                    break;
                }
            }
            // Each character is replaced by the character at the same index in the other table.
            rval.append(range[index]);
        }
        return rval.toString();
    }
}
