package com.miroro.wrs.faas;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Looper;

import com.facebook.react.JsCallPlayer;
import com.talbemex.capture.camera.CameraWrapper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import javax.imageio.ImageIO;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's side of the camera scanner, which Robolectric leaves out: a back camera (Camera2 characteristics and
 * Camera1 info) with a torch, a vibrator and a media player that plays any sound file; the user, who grants the
 * camera when asked and taps the views named; the activity manager, which starts the activities started for a result
 * and hands their result back to the caller when they finish; and the camera's sensor, which sees the image file that
 * -Dcamera.image names (a barcode held in front of the camera) and writes it into each preview frame of the camera the
 * app opened (Camera1, which the SDK falls back to on this LEGACY camera; Robolectric's Camera2 ImageReader hands out
 * images without planes).
 */
public final class HostCamera {
    public static final int WIDTH = 640, HEIGHT = 480;
    private static final Deque<Object[]> activities = new ArrayDeque<>();
    private static ShadowActivity.PermissionsRequest answered;
    private static long clock, sensed;

    private HostCamera() {
    }

    public static void install(Application app) {
        activities.clear();
        answered = null;
        clock = 0;
        for (String feature : new String[]{PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_ANY,
                PackageManager.FEATURE_CAMERA_FLASH, PackageManager.FEATURE_CAMERA_AUTOFOCUS}) {
            shadowOf(app.getPackageManager()).setSystemFeature(feature, true);
        }
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams());
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(app.getSystemService(android.os.Vibrator.class)).setHasVibrator(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
    }

    /** The activity that the app's first activity runs in, under those it starts. */
    public static void launched(Activity main) {
        activities.push(new Object[]{main, null});
    }

    public static Activity top() {
        return (Activity) activities.peek()[0];
    }

    /** What the user and the activity manager do between two JS calls; the device's clock follows the wall's. */
    public static void step() {
        long now = System.currentTimeMillis();
        if (clock > 0 && now > clock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
        clock = now;
        if (activities.isEmpty()) return;
        Activity top = top();
        if (now - sensed >= 200) {
            sensed = now;
            sense();
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(top.getApplication()).grantPermissions(request.requestedPermissions);
            JsCallPlayer.print("user granted " + String.join(", ", request.requestedPermissions) + " (request " + request.requestCode + ")");
            int[] granted = new int[request.requestedPermissions.length];
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
        // An activity started for a result (Robolectric records a plain start, e.g. a notification's, with request code
        // 0 or -1), not the permission dialog (no component), which is answered above.
        if (started != null && started.requestCode > 0 && started.intent.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
                activities.push(new Object[]{Robolectric.buildActivity(type, started.intent).setup().get(), started});
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        } else if (activities.size() > 1 && top.isFinishing()) {
            ShadowActivity.IntentForResult caller = (ShadowActivity.IntentForResult) activities.pop()[1];
            JsCallPlayer.print(top.getClass().getSimpleName() + " finished with result " + shadowOf(top).getResultCode()
                    + (shadowOf(top).getResultIntent() == null ? "" : " " + shadowOf(top).getResultIntent()));
            shadowOf(top()).receiveResult(caller.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        }
    }

    /** A preview frame (NV21) of what the sensor sees, to the camera the app opened, if it is previewing. */
    private static void sense() {
        String image = System.getProperty("camera.image");
        Camera camera = CameraWrapper.get() == null ? null : ReflectionHelpers.getField(CameraWrapper.get(), "camera");
        if (image == null || camera == null || !shadowOf(camera).isPreviewing()) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        BufferedImage seen = new BufferedImage(size.width, size.height, BufferedImage.TYPE_BYTE_GRAY);
        try {
            seen.createGraphics().drawImage(ImageIO.read(new File(image)), 0, 0, size.width, size.height, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        seen.getRaster().getDataElements(0, 0, size.width, size.height, nv21);
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /** The user taps the view of the top activity whose id is named. */
    public static void tap(String id) {
        Activity top = top();
        top.findViewById(top.getResources().getIdentifier(id, "id", top.getPackageName())).performClick();
    }

    /** The sizes the camera streams: YUV_420_888 and the preview's own format at WIDTH x HEIGHT. */
    private static StreamConfigurationMap streams() {
        StreamConfiguration[] yuv = {new StreamConfiguration(ImageFormat.YUV_420_888, WIDTH, HEIGHT, false),
                new StreamConfiguration(ImageFormat.PRIVATE, WIDTH, HEIGHT, false)};
        StreamConfigurationDuration[] durations = {
                new StreamConfigurationDuration(ImageFormat.YUV_420_888, WIDTH, HEIGHT, 33_333_333L),
                new StreamConfigurationDuration(ImageFormat.PRIVATE, WIDTH, HEIGHT, 33_333_333L)};
        StreamConfigurationDuration[] none = {};
        return new StreamConfigurationMap(yuv, durations, none, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, false);
    }
}
