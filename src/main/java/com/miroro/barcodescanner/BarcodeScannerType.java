package com.miroro.barcodescanner;

/**
 * The kinds of scanner, by the names JS uses for them.
 */
public enum BarcodeScannerType {
    Camera("Camera"),
    TwoDimensionalBarcodeImager("TwoDimensionalBarcodeImager"),
    Unknown("Unknown");

    private final String val;

    BarcodeScannerType(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }

    public static BarcodeScannerType getByVal(String val) {
        for (BarcodeScannerType type : values()) {
            if (type.val.equals(val)) {
                return type;
            }
        }
        return Unknown;
    }
}
