package SelraTia;

import com.miroro.wrs.faas.StartApp;

import devices.SsiScanEngine;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SSI_ScannerTest {
    private final List<String> got = new CopyOnWriteArrayList<>();
    private SsiScanEngine engine;
    private SSI_Scanner scanner;

    @Before
    public void open() throws Exception {
        String port = Files.createTempDirectory("ssi").resolve("ttyS0").toString();
        engine = SsiScanEngine.serve(port);
        scanner = new SSI_Scanner(port, SSI_Scanner.RATE._9600, SSI_Scanner.PARITY.NONE, SSI_Scanner.STOPBITS.ONE, false, "",
                RuntimeEnvironment.getApplication());
        scanner.setDataEventListener((type, data, label, aim) -> got.add(type + " " + label + " [" + aim + "] " + data));
    }

    @After
    public void close() throws Exception {
        scanner.Close();
        engine.close();
    }

    @Test
    public void packetsAndChecksums() {
        assertArrayEquals(SSI_Scanner_Utilities.MODE_PACKETED, SSI_Scanner_Utilities.BuildSendParamPacket("0xEE 0x01", (byte) 0));
        assertEquals("05-C7-04-00-EE-FE-42", BitConverter.bytesToHex(SSI_Scanner_Utilities.BuildGetParamPacket("0xEE 0x01\n")));
        assertTrue(SSI_Scanner_Utilities.ValidateChecksum(SSI_Scanner_Utilities.ENABLE_INTERLEAVED));
        byte[] spoilt = SSI_Scanner_Utilities.ENABLE_INTERLEAVED.clone();
        spoilt[6] = 0x00;
        assertFalse(SSI_Scanner_Utilities.ValidateChecksum(spoilt));
        ScannerData decoded = new ScannerData();
        SSI_Scanner_Utilities.DecodeData(new byte[] {0x09, (byte) 0xF3, 0x00, 0x00, 0x0B, '5', '9', '0', '1', 0, 0}, decoded);
        assertEquals("EAN-13 5901", decoded.symbology + " " + decoded.barcodeData);
    }

    @Test
    public void decodeDataPacketedInSeveralPacketsAndUnpacketed() throws Exception {
        scanner.ModePacketed();
        String pdf = "]L2" + "P".repeat(300);
        engine.present(0x11, pdf);
        scanner.Trigger();
        assertTrue(StartApp.idleUntil(() -> got.size() == 2, 3000));
        assertEquals("PACKETED_BARCODE_DATA_MULTIPACKET PDF-417 []L2] " + "P".repeat(247), got.get(0));
        assertEquals("PACKETED_BARCODE_DATA PDF-417 [] " + "P".repeat(53), got.get(1));
        scanner.ModeUnPacketed();
        engine.present(0x0B, "5901234123457");
        scanner.Trigger();
        assertTrue(StartApp.idleUntil(() -> got.size() == 3, 3000));
        assertEquals("UNPACKETED_BARCODE_DATA  [] 5901234123457", got.get(2));
    }

    @Test
    public void nakAndBadChecksum() throws Exception {
        engine.nakNext();
        scanner.EnableInterleaved2of5();
        assertEquals(1, engine.param(0x06));
        assertEquals(List.of("07-C6-04-00-FF-06-01-FE-29", "07-C6-04-01-FF-06-01-FE-28"), engine.received);
        scanner.ModePacketed();
        engine.present(SsiScanEngine.ITF, "0123456789");
        engine.spoilNext();
        scanner.Trigger();
        assertTrue(StartApp.idleUntil(() -> got.size() == 1, 3000));
        assertTrue(engine.received.contains(BitConverter.bytesToHex(SSI_Scanner_Utilities.NAK)));
        assertEquals(List.of("PACKETED_BARCODE_DATA ITF [] 0123456789"), got);
    }
}
