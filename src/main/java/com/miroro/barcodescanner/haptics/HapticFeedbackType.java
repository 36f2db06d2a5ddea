/*
 * Maps the names light, medium and heavy to the integer strengths 100, 300 and 500 from
 * BarcodeScannerConstants, and resolves a string back to its constant by exact, case-sensitive
 * name match.
 */
package com.miroro.barcodescanner.haptics;

import static com.miroro.barcodescanner.util.BarcodeScannerConstants.HAPTIC_HEAVY;
import static com.miroro.barcodescanner.util.BarcodeScannerConstants.HAPTIC_LIGHT;
import static com.miroro.barcodescanner.util.BarcodeScannerConstants.HAPTIC_MEDIUM;

public enum HapticFeedbackType {

    light(HAPTIC_LIGHT),
    medium(HAPTIC_MEDIUM),
    heavy(HAPTIC_HEAVY);

    private final int feedbackType;
    HapticFeedbackType(int feedbackType) { this.feedbackType = feedbackType; }
    public int getFeedbackType() { return this.feedbackType; }

    public static HapticFeedbackType getByVal(String val){
        for (HapticFeedbackType hapticFeedbackType : values()) {
            if (hapticFeedbackType.name().equals(val)) {
                return hapticFeedbackType;
            }
        }
        // Reached for null or any string that is not an exact name, such as "Light", so callers
        // must null-check before calling getFeedbackType.
        return null;
    }
}
