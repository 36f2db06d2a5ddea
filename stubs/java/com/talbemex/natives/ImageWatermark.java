// Stand-in for the GS1 and payload conversions inside the camera SDK's native library ImageWatermark, which can't
// be had; the C stand-in (stubs/native/ImageWatermark.c) hands DataBarInfo's and PayloadInfo's natives on to it.
// - parseGs1: a GS1 element string, raw (FNC1 as GS, 0x1D) or formatted ("(01)...(10)..."), to
//   {"AI_List": [{"AI", "Description", "Value"}]}; null for a string that isn't one (an AI it doesn't know, a value
//   of the wrong length or kind).
// - assembleGs1: AIs and values back to the formatted string, or to the raw one (GS after each value of an AI
//   whose length isn't predefined, but the last).
// - payloadInfo: the info of an image watermark's "version.value" as PayloadInfo reads it. Product watermarks
//   carry the GTIN-14 as the hex of its number (v4 and v7: the value; v8 subtype 0: its low 58 bits; v9
//   subtype 0: the value after its first byte); it gives that GTIN-14, its UPC-E where it has one and its GS1
//   string (01). Other payloads, SGTIN, extra data and expanded fresh data are not read: all empty.
package com.talbemex.natives;

import java.math.BigInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageWatermark {
    static final char GS = 0x1D;

    /** The GS1 AIs read: AI (or its first digits), AI length, value's shortest and longest, N(umeric) or X, title. */
    private static final String[] AIS = {
            "00 2 18 18 N SSCC", "01 2 14 14 N GTIN", "02 2 14 14 N CONTENT", "10 2 1 20 X BATCH/LOT",
            "11 2 6 6 N PROD DATE", "12 2 6 6 N DUE DATE", "13 2 6 6 N PACK DATE",
            "15 2 6 6 N BEST BEFORE or BEST BY", "16 2 6 6 N SELL BY", "17 2 6 6 N USE BY OR EXPIRY",
            "20 2 2 2 N VARIANT", "21 2 1 20 X SERIAL", "22 2 1 20 X CPV", "240 3 1 30 X ADDITIONAL ID",
            "241 3 1 30 X CUST. PART No.", "250 3 1 30 X SECONDARY SERIAL", "30 2 1 8 N VAR. COUNT",
            "310 4 6 6 N NET WEIGHT (kg)", "320 4 6 6 N NET WEIGHT (lb)", "37 2 1 8 N COUNT",
            "390 4 1 15 N PRICE", "392 4 1 15 N PRICE", "393 4 4 18 N PRICE", "400 3 1 30 X ORDER NUMBER",
            "410 3 13 13 N SHIP TO LOC", "414 3 13 13 N LOC No.", "420 3 1 20 X SHIP TO POST",
            "422 3 3 3 N ORIGIN", "8004 4 1 30 X GIAI", "8005 4 6 6 N PRICE PER UNIT", "8020 4 1 25 X REF No.",
            "90 2 1 30 X INTERNAL", "9 2 1 90 X INTERNAL"};

    /** First two digits of the AIs whose values have a predefined length: no FNC1 ends them. */
    private static final String PREDEFINED = " 00 01 02 03 04 11 12 13 14 15 16 17 18 19 20 31 32 33 34 35 36 41 ";

    private ImageWatermark() {
    }

    public static String parseGs1(String gs1) throws JSONException {
        JSONArray list = new JSONArray();
        boolean formatted = gs1.startsWith("(");
        int at = 0;
        while (at < gs1.length()) {
            if (gs1.charAt(at) == GS) {
                at++;
                continue;
            }
            String ai;
            String[] row;
            int end;
            if (formatted) {
                int close = gs1.indexOf(')', at);
                if (gs1.charAt(at) != '(' || close < 0) return null;
                ai = gs1.substring(at + 1, close);
                row = row(ai);
                at = close + 1;
                end = gs1.indexOf('(', at) < 0 ? gs1.length() : gs1.indexOf('(', at);
            } else {
                row = row(gs1.substring(at));
                if (row == null || at + Integer.parseInt(row[1]) > gs1.length()) return null;
                ai = gs1.substring(at, at + Integer.parseInt(row[1]));
                at += ai.length();
                int gs = gs1.indexOf(GS, at);
                end = predefined(ai) ? at + Integer.parseInt(row[3]) : gs < 0 ? gs1.length() : gs;
            }
            if (row == null || !ai.matches("[0-9]+") || ai.length() != Integer.parseInt(row[1]) || end > gs1.length()) {
                return null;
            }
            String value = gs1.substring(at, end);
            if (value.length() < Integer.parseInt(row[2]) || value.length() > Integer.parseInt(row[3])
                    || (row[4].equals("N") && !value.matches("[0-9]*"))) return null;
            list.put(new JSONObject().put("AI", ai).put("Description", row[5]).put("Value", value));
            at = end;
        }
        return list.length() == 0 ? null : new JSONObject().put("AI_List", list).toString();
    }

    public static String assembleGs1(String[] ais, String[] values, boolean formatted) {
        StringBuilder gs1 = new StringBuilder();
        for (int i = 0; i < ais.length; i++) {
            gs1.append(formatted ? "(" + ais[i] + ")" : ais[i]).append(values[i]);
            if (!formatted && !predefined(ais[i]) && i < ais.length - 1) gs1.append(GS);
        }
        return gs1.toString();
    }

    /** A formatted GS1 string as the raw one; null for none. */
    static String unformatted(String gs1) {
        try {
            JSONArray list = new JSONObject(parseGs1(gs1)).getJSONArray("AI_List");
            String[] ais = new String[list.length()];
            String[] values = new String[list.length()];
            for (int i = 0; i < ais.length; i++) {
                ais[i] = list.getJSONObject(i).getString("AI");
                values[i] = list.getJSONObject(i).getString("Value");
            }
            return assembleGs1(ais, values, false);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static String payloadInfo(String versionValue) throws JSONException {
        String[] parts = versionValue.split("[.]", 2);
        String gtin14 = "";
        try {
            BigInteger value = new BigInteger(parts[1], 16);
            int subtype = parts[0].equals("v8") ? value.shiftRight(58).intValue()
                    : parts[0].equals("v9") ? Integer.parseInt(parts[1].substring(0, 2), 16) & 0x03 : 0;
            BigInteger gtin = switch (parts[0]) {
                case "v4", "v7" -> value;
                case "v8" -> value.and(BigInteger.ONE.shiftLeft(58).subtract(BigInteger.ONE));
                case "v9" -> new BigInteger(parts[1].substring(2), 16);
                default -> null;
            };
            if (gtin != null && subtype == 0 && gtin.toString().length() <= 14) {
                gtin14 = String.format("%014d", gtin);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return new JSONObject().put("upce", upce(gtin14)).put("gtin14", gtin14)
                .put("gs1", gtin14.isEmpty() ? "" : "01" + gtin14)
                .put("has_extra_data", 0).put("has_sgtin", 0).put("has_expanded_fresh", 0).toString();
    }

    /** The UPC-E (number system, six digits, check digit) of a GTIN-14 that has one; "" for none. */
    private static String upce(String gtin14) {
        if (!gtin14.startsWith("00") || gtin14.charAt(2) > '1') return "";
        String a = gtin14.substring(2, 13); // the UPC-A less its check digit
        String d;
        if (a.charAt(3) <= '2' && a.startsWith("0000", 4)) {
            d = a.substring(1, 3) + a.substring(8, 11) + a.charAt(3);
        } else if (a.startsWith("00000", 4)) {
            d = a.substring(1, 4) + a.substring(9, 11) + "3";
        } else if (a.startsWith("00000", 5)) {
            d = a.substring(1, 5) + a.charAt(10) + "4";
        } else if (a.startsWith("0000", 6) && a.charAt(10) >= '5') {
            d = a.substring(1, 6) + a.charAt(10);
        } else {
            return "";
        }
        return a.charAt(0) + d + gtin14.charAt(13);
    }

    private static String[] row(String ai) {
        for (String line : AIS) {
            String[] row = line.split(" ", 6);
            if (ai.startsWith(row[0]) && ai.length() >= Integer.parseInt(row[1])) return row;
        }
        return null;
    }

    private static boolean predefined(String ai) {
        return ai.length() >= 2 && PREDEFINED.contains(" " + ai.substring(0, 2) + " ");
    }
}
