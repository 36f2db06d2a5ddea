/*
 * Suppresses repeat reads of the same payload at the same place. Each accepted read keeps its
 * payload and its ReadRegion polygon in a list. A new read counts as a repeat when an earlier
 * entry has an equal payload and either polygon contains the other's vertex-average centroid. The
 * list grows until clear is called and is not synchronized.
 */
package com.talbemex.dms.internal.readers;

import android.graphics.Point;

import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.DataDictionary;

import java.util.ArrayList;
import java.util.List;

public class ReadRegionFilter {
    private final List<RegionEntry> regions = new ArrayList<>();

    /**
     * boolean return value is true if a matching payload/region was found
     */
    public boolean addRegionIfNew(Payload payload, DataDictionary dictionary) {
        Object value = dictionary.getValue("ReadRegion");
        // Without a ReadRegion entry, nothing is stored and false is returned.
        if (value != null) {
            Region region = new Region((List<Point>) value);
            RegionEntry newRegion = new RegionEntry(payload, region);
            for (RegionEntry entry : regions) {
                if (!entry.getPayload().equals(newRegion.getPayload())) continue;
                Region foundRegion = entry.getRegion();
                Region newRegion1 = newRegion.getRegion();

                boolean candidateOverLap = foundRegion.contains(newRegion1.getCentroid()) || newRegion1.contains(foundRegion.getCentroid());
                if (candidateOverLap) {
                    return true;
                }
            }

            // Only reads that match no earlier entry are remembered.
            regions.add(newRegion);
        }
        return false;
    }

    public void clear() {
        regions.clear();
    }

    static class Region {
        private final List<Point> points;
        private final Point centroid;

        Region(List<Point> value) {
            this.points = value;
            this.centroid = computeCentroid(value);
        }

        Point getCentroid() {
            return centroid;
        }

        /**
         * Returns true when the point is not on the outer side of any edge of the polygon
         * (a convex polygon with a consistent winding order is assumed).
         */
        public boolean contains(Point test) {
            for (int i = 0; i < points.size(); i++) {
                Point P0 = points.get(i);
                Point P1 = i == points.size() - 1 ? points.get(0) : points.get(i + 1);
                // This is the cross product of the edge vector and the vector from the edge start
                // to the point. Zero means the point lies on the edge line, which still counts as
                // inside. For the square (0,0),(10,0),(10,10),(0,10) and the point (5,5), the
                // first edge gives 10*5 - 5*0 = 50.
                int d = (P1.x - P0.x) * (test.y - P0.y) - (test.x - P0.x) * (P1.y - P0.y);
                if (d < 0) return false;
            }
            return true;

        }

        private Point computeCentroid(List<Point> value) {
            //Now Compute Centroid
            int count = value.size();
            int xSum = 0;
            int ySum = 0;
            for (int i = 0; i < count; i++) {
                xSum += value.get(i).x;
                ySum += value.get(i).y;
            }
            // Integer division truncates, and an empty point list throws ArithmeticException. The
            // square's vertices sum to (20,20), which divided by 4 gives (5,5).
            int cx = xSum / count;
            int cy = ySum / count;
            return new Point(cx, cy);
        }
    }

    static class RegionEntry {
        private final Payload payload;
        private final Region region;

        RegionEntry(Payload payload, Region region) {
            this.payload = payload;
            this.region = region;
        }

        Payload getPayload() {
            return payload;
        }

        Region getRegion() {
            return region;
        }
    }
}
