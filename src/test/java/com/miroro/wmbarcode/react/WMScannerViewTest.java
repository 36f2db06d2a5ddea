package com.miroro.wmbarcode.react;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.JsCallPlayer;
import com.facebook.react.uimanager.ThemedReactContext;
import com.miroro.barcodescanner.TalbemexScannerView;
import com.talbemex.capture.camera.CameraHelper;
import com.talbemex.capture.camera.CameraSurfaceView;
import com.talbemex.dis.DMSDetectorView;
import com.talbemex.dis.interfaces.DISResultListener;
import com.talbemex.dms.SdkSession;
import com.talbemex.dms.Licensed;
import com.talbemex.dms.readers.image.VideoCaptureReader;
import com.miroro.wrs.faas.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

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
                + "\"throttleIntervalInMillis\": 1000}, \"feedback\": {\"enabled\": true}}}, {\"sleep\": 100}]", StartApp.DEVICE, StartApp::host);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(TalbemexScannerView.PERMISSION_REQUEST_CODE, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertTrue(JsCallPlayer.printed.toString(), JsCallPlayer.printed.stream().anyMatch(line ->
                line.startsWith("event scanError {\"code\":\"Invalid_License_Key\",\"description\":")));
    }

    /** JS mounts a second scanner view before it drops the first: the second still stops when the app goes. */
    @Test
    public void theViewMountedLastKeepsItsEventsWhenAnEarlierOneIsDropped() throws Exception {
        Activity main = StartApp.launch().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ThemedReactContext context = new ThemedReactContext(StartApp.react().getCurrentReactContext(), main);
        WMScannerViewManager manager = new WMScannerViewManager();
        TalbemexScannerView first = manager.createView(context);
        DMSDetectorView detector = manager.createView(context).findViewById(R.id.detector_view);
        manager.onDropViewInstance(first);
        shadowOf(Looper.getMainLooper()).idle();
        StartApp.react().getCurrentReactContext().onHostPause(); // the user leaves the app
        assertTrue(((Handler) ReflectionHelpers.getField(detector, "handler")).hasMessages(1)); // stopped: overlay redrawn
    }

    /** Behind the licence: the barcode the camera sees reaches JS as the view's scanReceived. */
    @Test
    public void aBarcodeBeforeTheCameraReachesJs() throws Exception {
        JsCallPlayer.printed.clear();
        Activity main = StartApp.launch().get();
        JsCallPlayer.play(StartApp.react(), "[{\"view\": \"WMScannerView\", \"props\": {\"mode\": \"near\"}}]", StartApp.DEVICE, StartApp::host);
        TalbemexScannerView view = (TalbemexScannerView) ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        licensed(view.findViewById(R.id.detector_view), ReflectionHelpers.getField(view, "resultListener"),
                ReflectionHelpers.getField(view, "symbologyMask"));
        seeBarcode(view.findViewById(R.id.detector_view));
        assertTrue(JsCallPlayer.printed.toString(),
                JsCallPlayer.printed.contains("event scanReceived {\"type\":\"EAN 13\",\"value\":\"4006381333931\"}"));
    }

    /** The camera of the detector started, and a barcode held before it for a while. */
    static void seeBarcode(DMSDetectorView detector) throws Exception {
        // The preview's surface comes from the display, which clears it with EGL, which this host lacks: started here.
        ((CameraSurfaceView) ReflectionHelpers.getField(detector, "cameraView")).startCamera();
        System.setProperty("camera.image", "examples/barcode-ean13.png");
        try {
            JsCallPlayer.play(StartApp.react(), "[{\"sleep\": 1500}]", StartApp.DEVICE, StartApp::host);
        } finally {
            System.clearProperty("camera.image");
        }
    }

    /** What DMSDetectorView.initialize sets up past its licence check, with the session a valid licence leaves. */
    static void licensed(DMSDetectorView detector, DISResultListener listener, int symbologies) throws Exception {
        SdkSession session = Licensed.session(null);
        CameraHelper camera = ReflectionHelpers.getField(detector, "cameraHelper");
        camera.setDataListener(ReflectionHelpers.getField(detector, "cameraDataListener"));
        ReflectionHelpers.setField(detector, "sdkSession", session);
        ReflectionHelpers.setField(detector, "resultListener", listener);
        ReflectionHelpers.setField(detector, "videoReader", VideoCaptureReader.Builder().setSdkSession(session)
                .setSymbologies(symbologies)
                .setResultListener(ReflectionHelpers.getField(detector, "readerListener")).build());
    }
}
