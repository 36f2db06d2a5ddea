/*
 * Parses a decoder's JSON output into decoded barcodes and performance entries. parse needs
 * "barcodes", "perfdata" and an integer "frame"; barcodes for which DecodedBarcode.fromJson
 * returns null are left out, and perfdata entries that fail their own parse are skipped.
 */
package com.talbemex.dms.internal.readers.barcodereader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeResult {
    private final List<DecodedBarcode> barcodes = new ArrayList<>();
    private final List<PerfData> perfData = new ArrayList<>();

    BarcodeResult() {
    }

    /**
     * Returns true only when every required key is readable. On failure, entries added before the
     * error stay in the lists, and repeated calls append to them.
     */
    public boolean parse(String json) {

        boolean result = false;
        try {
            JSONObject data = new JSONObject(json);
            JSONArray barcodeArray = data.getJSONArray("barcodes");
            JSONArray perfDataArray = data.getJSONArray("perfdata");

            for (int i = 0; barcodeArray.length() > i; i++) {
                JSONObject m = barcodeArray.getJSONObject(i);
                DecodedBarcode decodedBarcode = DecodedBarcode.fromJson(m);
                if (decodedBarcode != null) barcodes.add(decodedBarcode);
            }

            for (int i = 0; perfDataArray.length() > i; i++) {
                JSONObject m = perfDataArray.getJSONObject(i);
                PerfData p = new PerfData();
                if (p.parse(m)) perfData.add(p);
            }
            // Only checks that an integer "frame" exists; without it parse returns false.
            data.getInt("frame");
            result = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    List<DecodedBarcode> getBarcodes() {
        return barcodes;
    }

    boolean hasBarcodes() {
        return barcodes.size() != 0;
    }

    public class PerfData {
        PerfData() {
        }

        /**
         * Returns true when "operation", "time" and "success" all read as integers, false
         * otherwise.
         */
        public boolean parse(JSONObject json) {
            try {
                int operation = json.getInt("operation");
                long execTime = json.getInt("time");
                int success = json.getInt("success");
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
