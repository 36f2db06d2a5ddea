/*
 * Holds the four corner points of a detected barcode, read as [x, y] pairs from the "points" array
 * of a JSON region object.
 */
package com.talbemex.dms.internal.readers.barcodereader;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeLocation {

    private final List<Point> points = new ArrayList<>();

    /**
     * Points are stored in the order 1, 2, 4, 3, so the third and fourth JSON points swap places:
     * corners A, B, C, D become A, B, D, C.
     */
    private BarcodeLocation(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        points.add(new Point(x1, y1));
        points.add(new Point(x2, y2));
        points.add(new Point(x4, y4));
        points.add(new Point(x3, y3));
    }

    /**
     * Returns null when "points" is missing, has fewer than four entries or holds non-numeric
     * values; entries past the fourth are ignored.
     */
    public static BarcodeLocation fromJson(JSONObject region) {

        BarcodeLocation result = null;

        try {
            int[] coords = new int[8];
            JSONArray points = region.getJSONArray("points");
            for (int i = 0; 4 > i; i++) {
                JSONArray point = points.getJSONArray(i);
                coords[i * 2] = point.getInt(0);
                coords[i * 2 + 1] = point.getInt(1);
            }
            result = new BarcodeLocation(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5], coords[6], coords[7]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<Point> getPoints() {
        return points;
    }

}
