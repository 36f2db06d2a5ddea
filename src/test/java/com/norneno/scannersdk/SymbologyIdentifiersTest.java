package com.norneno.scannersdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.norneno.scannersdk.SymbologyIdentifiers.getSymbologyIdentifierName;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SymbologyIdentifiersTest {
    @Test
    public void namesFromAimIdModifierAndCodeId() {
        assertEquals("LABEL-TYPE-EAN13", getSymbologyIdentifierName("E", "0", "d (0x64)"));
        assertEquals("LABEL-TYPE-EAN8", getSymbologyIdentifierName("E", "4", "D (0x44)"));
        assertEquals("ITF", getSymbologyIdentifierName("I", "1", "e (0x65)"));
        assertEquals("LABEL-TYPE-GS1-DATABAR-EXP", getSymbologyIdentifierName("e", "0", "} (0x7d)"));
        assertEquals("Unknown", getSymbologyIdentifierName("E", "4", "d (0x64)"));
    }
}
