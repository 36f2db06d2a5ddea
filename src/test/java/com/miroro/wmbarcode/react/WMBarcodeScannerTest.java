package com.miroro.wmbarcode.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Vibrator;

import com.facebook.react.JsCallPlayer;
import com.miroro.barcodescanner.CameraBarcodeScanner;
import com.miroro.barcodescanner.TalbemexScannerActivity;
import com.miroro.barcodescanner.haptics.HapticsFeedbackImpl;
import com.miroro.wrs.faas.HostCamera;
import com.miroro.wrs.faas.StartApp;
import com.talbemex.dis.DMSDetectorView;
import com.talbemex.dis.interfaces.DISResultListener;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.ReaderResult;
import com.talbemex.dms.resolver.ResolvedContent;

import java.util.ArrayList;
import java.util.List;

import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JS WMBarcodeScanner as MainApplication registers it, called as JS calls it, on the device StartApp plays. */
@RunWith(RobolectricTestRunner.class)
public class WMBarcodeScannerTest {
    private Activity main;

    @Before
    public void start() throws Exception {
        JsCallPlayer.printed.clear();
        main = StartApp.launch().get();
    }

    private static void play(String calls) throws Exception {
        JsCallPlayer.play(StartApp.react(), calls.replace('\'', '"'), StartApp.DEVICE, StartApp::host);
    }

    private static String call(String method, String args) {
        return "{'module': 'WMBarcodeScanner', 'method': '" + method + "', 'args': [" + args + "]}";
    }

    /** What TalbemexScannerActivity answers when it read a barcode, as the activity manager hands it back. */
    private void scanned(String value, String type) {
        shadowOf(main).callOnActivityResult(CameraBarcodeScanner.CAMERA_SCAN_REQUEST_CODE, Activity.RESULT_OK,
                new Intent(TalbemexScannerActivity.ACTION_RESULT)
                        .putExtra(TalbemexScannerActivity.KEY_RESULT_BARCODE_VALUE, value)
                        .putExtra(TalbemexScannerActivity.KEY_RESULT_BARCODE_TYPE, type));
    }

    @Test
    public void scannersAndMockScansWhileEnabled() throws Exception {
        play("[" + call("getScannerList", "") + ", " + call("setScanner", "'Laser'") + ", "
                + call("setScanner", "'Camera'") + ", " + call("mockScan", "{'barcode': '036000291452', 'type': 'UPC A'}")
                + ", " + call("disable", "") + ", " + call("mockScan", "{'barcode': '1', 'type': 'UPC A'}")
                + ", " + call("enable", "") + "]");
        assertEquals("[started StoreAssist, event scannerListChanged [\"Camera\"], "
                + "WMBarcodeScanner.getScannerList resolved [\"Camera\"], "
                + "WMBarcodeScanner.setScanner rejected Unknown scanner type sent to plugin: : Laser, "
                + "WMBarcodeScanner.setScanner resolved null, event scanned {\"value\":\"036000291452\",\"type\":\"UPC A\"}, "
                + "WMBarcodeScanner.mockScan done, WMBarcodeScanner.disable resolved null, WMBarcodeScanner.mockScan done, "
                + "WMBarcodeScanner.enable resolved null]", JsCallPlayer.printed.toString());
    }

    @Test
    public void theImagerOnADeviceWithoutALaserScannerLeavesNoCurrentScanner() throws Exception {
        play("[" + call("setScanner", "'TwoDimensionalBarcodeImager'") + ", " + call("scanWithVolumeButtons", "{'action': 0, 'keyCode': 25}") + "]");
        assertTrue(JsCallPlayer.printed.toString(), JsCallPlayer.printed.contains("WMBarcodeScanner.setScanner resolved null"));
        assertTrue(JsCallPlayer.printed.stream().anyMatch(line -> line.startsWith("WMBarcodeScanner.scanWithVolumeButtons rejected Current scanner not set")));
    }

    @Test
    public void startScanOpensTheScannerUntilItTimesOutOrIsCancelled() throws Exception {
        play("[" + call("setScanner", "'Camera'") + ", " + call("startScan", "1") + ", {'sleep': 100}]");
        assertTrue(HostCamera.top() instanceof TalbemexScannerActivity);
        // The licence is refused: its detector reads nothing, and the activity waits for its timeout.
        assertTrue(ShadowLog.getLogsForTag("TalbemexScannerActivity").stream().anyMatch(log -> log.msg.equals("Invalid_License_Key")));
        play("[{'sleep': 1300}]");
        assertEquals(main, HostCamera.top());
        assertTrue(JsCallPlayer.printed.contains("event cameraScannerTimedOut null"));

        play("[" + call("startScan", "0") + ", {'sleep': 100}]");
        Activity scanner = HostCamera.top();
        play("[{'click': 'cancel'}, {'sleep': 100}]");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertEquals(main, HostCamera.top());
        assertEquals(1, JsCallPlayer.printed.stream().filter(line -> line.startsWith("event cameraScanner")).count());
    }

    /** Behind the licence: the scanner activity's camera reads a barcode, and its result reaches JS as scanned. */
    @Test
    public void aBarcodeTheScannerActivityReadsReachesJs() throws Exception {
        play("[" + call("setScanner", "'Camera'") + ", " + call("startScan", "0") + ", {'sleep': 100}]");
        TalbemexScannerActivity scanner = (TalbemexScannerActivity) HostCamera.top();
        // The activity's result listener, which its detector drops as it refuses the licence, as the activity wrote it.
        DISResultListener listener = new DISResultListener() {
            @Override
            public List<Payload> onImageResult(ReaderResult result) {
                return ReflectionHelpers.callInstanceMethod(scanner, "processReceivedBarcodes",
                        ReflectionHelpers.ClassParameter.from(List.class, result.getNewPayloads()));
            }

            @Override
            public List<Payload> onAudioResult(ReaderResult result) {
                return new ArrayList<>();
            }

            @Override
            public void onResolved(ResolvedContent resolvedContent) {
            }
        };
        DMSDetectorView detector = scanner.findViewById(R.id.dmsDetectorView);
        WMScannerViewTest.licensed(detector, listener, BaseReader.buildSymbologyMask(BaseReader.ImageSymbology.Image_Talbemex,
                BaseReader.ImageSymbology.Image_1D_EAN13));
        WMScannerViewTest.seeBarcode(detector);
        assertEquals(main, HostCamera.top());
        assertTrue(JsCallPlayer.printed.toString(),
                JsCallPlayer.printed.contains("event scanned {\"value\":\"4006381333931\",\"type\":\"EAN 13\"}"));
    }

    @Test
    public void upcEAndGs1ValuesAreProcessedUnlessJsAsksForThemAsRead() throws Exception {
        play("[" + call("setScanner", "'Camera'") + "]");
        scanned("04252614", "UPC E");
        scanned("0100012345678905", "GS1-DATABAR");
        play("[" + call("setUPCEValueToUnProcessed", "true") + ", " + call("setGS1BarcodeToUnprocessed", "true") + "]");
        scanned("04252614", "UPC E");
        scanned("0100012345678905", "GS1-DATABAR Expanded");
        assertEquals("[event scanned {\"value\":\"042100005264\",\"type\":\"UPC E\"}, "
                + "event scanned {\"value\":\"00012345678905\",\"type\":\"GS1-DATABAR\"}, "
                + "event scanned {\"value\":\"04252614\",\"type\":\"UPC E\"}, "
                + "event scanned {\"value\":\"0100012345678905\",\"type\":\"GS1-DATABAR Expanded\"}]",
                JsCallPlayer.printed.stream().filter(line -> line.startsWith("event scanned")).toList().toString());
    }

    @Test
    public void scanFeedbackVibratesForItsTypeThenPlaysItsSound() throws Exception {
        play("[" + call("setScanner", "'Camera'") + ", "
                + call("enableScanFeedback", "{'hapticType': 'heavy', 'audioFilePath': 'sounds/beep.wav'}") + "]");
        scanned("036000291452", "UPC A");
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        MediaPlayer player = ReflectionHelpers.getField(HapticsFeedbackImpl.getInstance(), "mediaPlayer");
        assertEquals(DataSource.toDataSource("sounds/beep.wav"), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        play("[" + call("disableScanFeedback", "") + "]");
        ShadowVibrator.reset();
        scanned("036000291452", "UPC A");
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // No config: a light vibration and the default sound (res/raw/wm_default_haptics).
        play("[" + call("enableScanFeedback", "null") + "]");
        scanned("036000291452", "UPC A");
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        player = ReflectionHelpers.getField(HapticsFeedbackImpl.getInstance(), "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }
}
