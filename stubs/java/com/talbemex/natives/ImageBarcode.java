// Stand-in for the barcode decoder inside the camera SDK's native library ImageBarcode, which can't be had. The
// C stand-in (stubs/native/ImageBarcode.c) hands it the luminance of a frame's decode region; it decodes the
// barcodes there with ZXing, keeps those whose symbology is in the reader's mask (the bits of
// BaseReader.ImageSymbology) and answers the JSON that ReaderBarcode parses:
// {"barcodes": [{"code": hex of the UTF-8 bytes, "type": the symbology's bit, "points": [[x, y] x4: top left,
// top right, bottom left, bottom right], "centerdistance": squared distance of the barcode's centre from the
// region's}], "perfdata": [], "frame": n}. GS1 barcodes answer their element string (FNC1 as GS, 0x1D).
package com.talbemex.natives;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageBarcode {
    /** ZXing's format and the ImageSymbology it reads; ITF is GTIN-14 at 14 digits, else variable. */
    private static final String[][] SYMBOLOGIES = {
            {"UPC_A", "Image_1D_UPCA"}, {"UPC_E", "Image_1D_UPCE"}, {"EAN_13", "Image_1D_EAN13"},
            {"EAN_8", "Image_1D_EAN8"}, {"CODE_39", "Image_1D_Code39"}, {"CODE_128", "Image_1D_Code128"},
            {"RSS_14", "Image_1D_DataBar"}, {"RSS_EXPANDED", "Image_1D_DataBar_Expanded"},
            {"QR_CODE", "Image_QRCode"}, {"ITF", "Image_1D_ITF_GTIN_14"}, {"ITF", "Image_1D_ITF_Variable"},
            {"PDF_417", "Image_PDF417"}};

    private ImageBarcode() {
    }

    /** Called by the C stand-in: distanceMode is ReaderBarcode's Near (0), Far (1) or Both (2). */
    public static String read(byte[] luminance, int width, int height, int mask, int distanceMode, int itfMinLength,
                              boolean invert, int frame) throws JSONException, ReflectiveOperationException {
        Set<BarcodeFormat> formats = new HashSet<>();
        for (String[] symbology : SYMBOLOGIES) {
            if ((mask & bit(symbology[1])) != 0) formats.add(BarcodeFormat.valueOf(symbology[0]));
        }
        JSONArray barcodes = new JSONArray();
        if (!formats.isEmpty() && width > 0 && height > 0) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            hints.put(DecodeHintType.ASSUME_GS1, Boolean.TRUE);
            if (distanceMode != 0) hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            LuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
            Result[] results;
            try {
                results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                        .decodeMultiple(new BinaryBitmap(new HybridBinarizer(invert ? source.invert() : source)), hints);
            } catch (NotFoundException e) {
                results = new Result[0];
            }
            for (Result result : results) {
                String text = code(result);
                int type = bit(symbology(result, itfMinLength));
                if (text != null && (mask & type) != 0) barcodes.put(barcode(result, text, type, width, height));
            }
        }
        return new JSONObject().put("barcodes", barcodes).put("perfdata", new JSONArray()).put("frame", frame)
                .toString();
    }

    private static String symbology(Result result, int itfMinLength) {
        int length = result.getText().length();
        if (result.getBarcodeFormat() == BarcodeFormat.ITF) {
            return length == 14 ? "Image_1D_ITF_GTIN_14" : length >= itfMinLength ? "Image_1D_ITF_Variable" : null;
        }
        for (String[] symbology : SYMBOLOGIES) {
            if (symbology[0].equals(result.getBarcodeFormat().name())) return symbology[1];
        }
        return null;
    }

    /** The value as the SDK reads it: GS1 barcodes as their element string. */
    private static String code(Result result) {
        String text = result.getText();
        switch (result.getBarcodeFormat()) {
            case CODE_128:
                return text.startsWith("]C1") ? ImageWatermark.GS + text.substring(3) : text;
            case RSS_14:
                return "01" + text;
            case RSS_EXPANDED:
                return ImageWatermark.unformatted(text);
            default:
                return text;
        }
    }

    private static JSONObject barcode(Result result, String text, int type, int width, int height)
            throws JSONException {
        float left = width, top = height, right = 0, bottom = 0;
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length == 0) {
            points = new ResultPoint[]{new ResultPoint(0, 0), new ResultPoint(width - 1, height - 1)};
        }
        for (ResultPoint point : points) {
            left = Math.min(left, point.getX());
            top = Math.min(top, point.getY());
            right = Math.max(right, point.getX());
            bottom = Math.max(bottom, point.getY());
        }
        int l = Math.round(left), t = Math.round(top), r = Math.round(right), b = Math.round(bottom);
        int dx = (l + r) / 2 - width / 2, dy = (t + b) / 2 - height / 2;
        return new JSONObject()
                .put("code", HexFormat.of().formatHex(text.getBytes(StandardCharsets.UTF_8)))
                .put("type", type)
                .put("points", new JSONArray().put(point(l, t)).put(point(r, t)).put(point(l, b)).put(point(r, b)))
                .put("centerdistance", dx * dx + dy * dy);
    }

    private static JSONArray point(int x, int y) {
        return new JSONArray().put(x).put(y);
    }

    /** The bit of the ImageSymbology named, as the SDK's own enum gives it; 0 for none. */
    private static int bit(String name) throws ReflectiveOperationException {
        Class<?> type = Class.forName("com.talbemex.dms.readers.BaseReader$ImageSymbology");
        for (Object symbology : type.getEnumConstants()) {
            if (((Enum<?>) symbology).name().equals(name)) {
                return (Integer) type.getMethod("addSymbology", int.class).invoke(symbology, 0);
            }
        }
        return 0;
    }
}
