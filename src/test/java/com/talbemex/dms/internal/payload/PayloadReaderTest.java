package com.talbemex.dms.internal.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miroro.wrs.faas.StartApp;
import com.talbemex.dms.imported.CpmBase;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayloadReaderTest {
    private static final String GS = "\u001d";

    @Before
    public void start() {
        StartApp.startProcess();
    }

    @Test
    public void aPayloadPathIsParsedIntoItsParts() {
        CpmBase cpm = new CpmBase("GC41.KE.WOM1.v7.00000002DFDC1C39");
        assertEquals("GC41", cpm.getGrid());
        assertEquals("KE", cpm.getProtocol());
        assertEquals("WOM1", cpm.getTypeString());
        assertEquals("v7", cpm.getVersion());
        assertEquals("00000002DFDC1C39", cpm.getValue());
        assertTrue(cpm.isProductWatermark());
        assertEquals("https://a.b/c.d", new CpmBase("Barcode.QRCODE.2D.v1.https://a.b/c.d").getValue());
        assertTrue(new CpmBase("Barcode.CODE128.1D.v1." + GS + "0109501101020917").isGS1_128());
    }

    @Test
    public void retailBarcodesGiveTheirGtin14() {
        assertEquals("00012345000065", reader("Barcode.UPCE.1D.v1.01234565").getGtin14());
        assertEquals("01234565", reader("Barcode.UPCE.1D.v1.01234565").getUpce());
        assertEquals("00000096385074", reader("Barcode.EAN8.1D.v1.96385074").getGtin14());
        assertEquals("96385074", reader("Barcode.EAN8.1D.v1.96385074").getEan8());
        Payload upce = new Payload("Barcode.UPCE.1D.v1.01234565");
        assertEquals(BaseReader.ImageSymbology.Image_1D_UPCE, upce.getSymbology());
        assertEquals("012345000065", upce.getRepresentation(Payload.BasicRepresentation.UPC_A));
    }

    @Test
    public void aGs1BarcodeGivesItsApplicationIdentifiers() {
        PayloadReader gs1 = reader("Barcode.CODE128.1D.v1." + GS + "0109501101020917" + "10ABC123" + GS + "21XYZ");
        Map<String, String> ais = gs1.getAiMap();
        assertEquals("09501101020917", ais.get("01"));
        assertEquals("ABC123", ais.get("10"));
        assertEquals("XYZ", gs1.getSerialNumber());
        assertEquals("09501101020917", gs1.getGtin14());
        assertEquals("(01)09501101020917(10)ABC123(21)XYZ", gs1.getFormatted());
        // a string that isn't GS1 has no identifiers
        assertTrue(reader("Barcode.CODE128.1D.v1." + GS + "ZZ").getAiMap().isEmpty());
        assertNull(reader("Barcode.CODE128.1D.v1." + GS + "0112").getGs1String());
    }

    @Test
    public void aProductWatermarkGivesItsGtin14AndUpce() {
        PayloadReader watermark = reader("GC41.KE.WOM1.v7.00000002DFDC1C39");
        assertTrue(watermark instanceof ImageWatermarkReader);
        assertEquals("00012345678905", watermark.getGtin14());
        assertEquals("012345678905", new Payload("GC41.KE.WOM1.v7.00000002DFDC1C39")
                .getRepresentation(Payload.BasicRepresentation.UPC_A));
        assertEquals("00012345678905", watermark.getAiValue("01"));
        assertNull(reader("GC41.KE.WOM1.v7R.00000002DFDC1C39").getGtin14()); // obscured
    }

    private static PayloadReader reader(String path) {
        return PayloadReaderFactory.create(new CpmBase(path));
    }
}
