package com.miroro.wmbarcode.react;

import android.Manifest;
import android.app.Activity;

import com.facebook.react.JsCallPlayer;
import com.miroro.barcodescanner.TalbemexScannerView;
import com.miroro.wrs.faas.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JS WMScannerView as MainApplication registers it, shown with its props as JS shows it. */
@RunWith(RobolectricTestRunner.class)
public class WMScannerViewTest {
    @Test
    public void theCameraIsAskedForThenTheDetectorStartsAndItsRefusedLicenceReachesJs() throws Exception {
        JsCallPlayer.printed.clear();
        Activity main = StartApp.launch().get();
        JsCallPlayer.play(StartApp.react(), "[{\"view\": \"WMScannerView\", \"props\": {\"isTorchOn\": true, "
                + "\"isDetectionEnabled\": true, \"mode\": \"far\", \"config\": {\"crossHairEnabled\": true, "
                + "\"throttleIntervalInMillis\": 1000}, \"feedback\": {\"enabled\": true}}}, {\"sleep\": 100}]", StartApp.DEVICE);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(TalbemexScannerView.PERMISSION_REQUEST_CODE, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertTrue(JsCallPlayer.printed.toString(), JsCallPlayer.printed.stream().anyMatch(line ->
                line.startsWith("event scanError {\"code\":\"Invalid_License_Key\",\"description\":")));
    }
}
