/*
 * Stores a width and height as a point so sizes can be ordered by their area.
 */
package com.talbemex.dms.imported.rules;

import android.graphics.Point;

class AreaPoint extends Point implements Comparable {
    AreaPoint(int width, int height) {
        set(width, height);
    }

    // Orders points by the area x * y
    @Override
    public int compareTo(Object other) {
        Point point = (Point) other;
        int otherProduct = point.x * point.y;
        int thisProduct = this.x * this.y;

        // Example: 2x3 against 4x2 gives 6 - 8 = -2, so this point sorts first.
        return thisProduct - otherProduct;
    }
}
