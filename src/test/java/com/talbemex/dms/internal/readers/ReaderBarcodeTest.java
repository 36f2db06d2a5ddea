package com.talbemex.dms.internal.readers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Point;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.talbemex.capture.camera.HelperCaptureFormat;
import com.talbemex.capture.camera.ImageData;
import com.talbemex.dms.Licensed;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.BaseReader.ImageSymbology;
import com.talbemex.dms.readers.DataDictionary;
import com.talbemex.dms.readers.ReaderException;
import com.talbemex.dms.readers.ReaderOptions;
import com.talbemex.dms.readers.ReaderResult;
import com.talbemex.dms.readers.image.ImageReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderBarcodeTest {
    private static final int W = 640, H = 480;
    private static final int RETAIL = BaseReader.buildSymbologyMask(ImageSymbology.Image_1D_EAN13,
            ImageSymbology.Image_1D_UPCE, ImageSymbology.Image_1D_Code128, ImageSymbology.Image_QRCode);

    @Test
    public void barcodesDrawnIntoAFrameAreReadWithTheirSymbologyAndRegion() throws Exception {
        ImageReader reader = reader(RETAIL, options("OptionEntry4", "1"));
        read(reader, BarcodeFormat.EAN_13, "5901234123457", "Barcode.EAN13.1D.v1.5901234123457", ImageSymbology.Image_1D_EAN13);
        read(reader, BarcodeFormat.UPC_E, "01234565", "Barcode.UPCE.1D.v1.01234565", ImageSymbology.Image_1D_UPCE);
        read(reader, BarcodeFormat.CODE_128, "AISLE-12", "Barcode.CODE128.1D.v1.AISLE-12", ImageSymbology.Image_1D_Code128);
        read(reader, BarcodeFormat.QR_CODE, "STORE 42", "Barcode.QRCODE.2D.v1.STORE 42", ImageSymbology.Image_QRCode);
        assertNull(reader.processImageFrame(frame(null, null)).getPayloads());
    }

    private static void read(ImageReader reader, BarcodeFormat format, String value, String path, ImageSymbology symbology)
            throws Exception {
        int[] box = new int[4];
        ReaderResult result = reader.processImageFrame(frame(format, value, box));
        Payload payload = new Payload(path);
        assertEquals(Arrays.asList(payload), result.getPayloads());
        assertEquals(symbology, payload.getSymbology());
        @SuppressWarnings("unchecked")
        List<Point> region = (List<Point>) result.getMetadata(payload).get(0).getValue("ReadRegion");
        assertEquals(4, region.size());
        for (Point p : region) {
            assertTrue(path + " " + p, p.x >= box[0] - 4 && p.x <= box[2] + 4 && p.y >= box[1] - 4 && p.y <= box[3] + 4);
        }
    }

    @Test
    public void theReadCacheTellsANewPayloadOnceUntilItIsCleared() throws Exception {
        ImageReader reader = reader(RETAIL, options("OptionEntry4", "1"));
        ImageData ean = frame(BarcodeFormat.EAN_13, "5901234123457", new int[4]);
        assertEquals(1, reader.processImageFrame(ean).getNewPayloads().size());
        ReaderResult again = reader.processImageFrame(ean);
        assertNull(again.getNewPayloads());
        assertEquals(1, again.getPayloads().size());
        reader.clearCache();
        assertEquals(1, reader.processImageFrame(ean).getNewPayloads().size());
    }

    @Test
    public void theReadersRefuseMasksAndOptionsTheyCantUse() throws Exception {
        refused("Image reading requires the Talbemex symbology.", RETAIL, null);
        refused("No valid symbology was given.", 0x01000000, null);
        refused("The symbologies don't fit this reader.", RETAIL | 0x01000000, options("OptionEntry4", "1"));
        refused("The reader option ITF_BarcodeMinLength is not valid.", RETAIL,
                options("OptionEntry4", "1", "ITF_BarcodeMinLength", "9"));
        refused("The reader option InvertedReadInterval is not valid.", RETAIL,
                options("OptionEntry4", "1", "InvertedReadInterval", "often"));
        // far reads still read the near barcode
        ImageReader far = reader(RETAIL, options("OptionEntry4", "1", "TraditionalBarcodeReadDistance", "Distance_Far"));
        assertEquals(1, far.processImageFrame(frame(BarcodeFormat.CODE_128, "AISLE-12", new int[4])).getPayloads().size());
    }

    @Test
    public void theRegionFilterDropsAPayloadReadAgainInsideItsRegion() {
        ReadRegionFilter filter = new ReadRegionFilter();
        Payload ean = new Payload("Barcode.EAN13.1D.v1.5901234123457");
        assertFalse(filter.addRegionIfNew(ean, region(0, 0, 100, 100)));
        assertTrue(filter.addRegionIfNew(ean, region(20, 20, 120, 120)));
        assertFalse(filter.addRegionIfNew(ean, region(300, 300, 400, 400)));
        assertFalse(filter.addRegionIfNew(new Payload("Barcode.EAN8.1D.v1.96385074"), region(0, 0, 100, 100)));
        assertFalse(filter.addRegionIfNew(ean, new DataDictionary()));
        filter.clear();
        assertFalse(filter.addRegionIfNew(ean, region(20, 20, 120, 120)));
    }

    private static DataDictionary region(int l, int t, int r, int b) {
        DataDictionary dictionary = new DataDictionary();
        dictionary.setValue("ReadRegion", Arrays.asList(new Point(l, t), new Point(r, t), new Point(r, b), new Point(l, b)));
        return dictionary;
    }

    private static void refused(String message, int mask, ReaderOptions options) throws Exception {
        try {
            reader(mask, options);
            fail("built");
        } catch (ReaderException e) {
            assertEquals(message, e.getMessage());
        }
    }

    private static ImageReader reader(int mask, ReaderOptions options) throws Exception {
        return ImageReader.Builder().setSdkSession(Licensed.session(null)).setSymbologies(mask).setReaderOptions(options)
                .setDetectionStrategy(BaseReader.ImageDetectionType.Default, false).build();
    }

    private static ReaderOptions options(String... keyValues) {
        ReaderOptions options = new ReaderOptions();
        for (int i = 0; i < keyValues.length; i += 2) options.setValue(keyValues[i], keyValues[i + 1]);
        return options;
    }

    /** An NV21 frame, white, with the barcode drawn by ZXing at its centre; box gets its bounds. */
    private static ImageData frame(BarcodeFormat format, String value, int... box) throws Exception {
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
        if (format != null) {
            boolean square = format == BarcodeFormat.QR_CODE;
            BitMatrix code = new MultiFormatWriter().encode(value, format, square ? 240 : 400, square ? 240 : 160);
            int x0 = (W - code.getWidth()) / 2, y0 = (H - code.getHeight()) / 2;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) nv21[(y0 + y) * W + x0 + x] = 0;
                }
            }
            box[0] = x0; box[1] = y0; box[2] = x0 + code.getWidth(); box[3] = y0 + code.getHeight();
        }
        return new ImageData(nv21, W, H, W, HelperCaptureFormat.YUV420, false);
    }
}
