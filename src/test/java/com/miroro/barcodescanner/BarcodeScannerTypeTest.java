package com.miroro.barcodescanner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The scanner types by the names JS gives them (WMBarcodeScanner.setScanner). */
public class BarcodeScannerTypeTest {
    @Test
    public void eachTypeIsFoundByItsExactNameAndAnyOtherNameIsUnknown() {
        for (BarcodeScannerType type : BarcodeScannerType.values()) {
            assertEquals(type, BarcodeScannerType.getByVal(type.getVal()));
        }
        assertEquals(BarcodeScannerType.Unknown, BarcodeScannerType.getByVal("camera"));
        assertEquals(BarcodeScannerType.Unknown, BarcodeScannerType.getByVal(null));
    }
}
