package com.talbemex.capture.camera;

import android.hardware.camera2.CaptureResult;
import android.media.Image;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/** The Camera2 preview frames the throttle lets through to the readers, and those it closes unread. */
@RunWith(RobolectricTestRunner.class)
public class FrameThrottleTest {
    private final List<Image> read = new ArrayList<>();
    private final List<Image> closed = new ArrayList<>();

    @Test
    public void framesPassWhileFewerThanAllButOneArePendingAndAsTheSubclassDecides() {
        boolean[] process = {true};
        FrameThrottle throttle = new FrameThrottle(3) {
            @Override
            boolean shouldProcess() {
                return process[0];
            }

            @Override
            void onFrame(Image image, HelperCaptureFormat format, CaptureResult captureResult) {
                read.add(image);
                acquire();
            }
        };
        ReflectionHelpers.setStaticField(CameraWrapperBase.class, "instance", null); // an earlier test's camera
        Camera2Wrapper camera = Camera2Wrapper.create();
        Image[] frames = {frame(), frame(), frame(), frame(), frame()};
        for (int i = 0; i < 3; i++) PreviewFrameListener.deliver(frames[i], throttle, HelperCaptureFormat.YUV420P, camera);
        throttle.release();
        PreviewFrameListener.deliver(frames[3], throttle, HelperCaptureFormat.YUV420P, camera);
        throttle.release();
        process[0] = false;
        PreviewFrameListener.deliver(frames[4], throttle, HelperCaptureFormat.YUV420P, camera);
        assertEquals(List.of(frames[0], frames[1], frames[3]), read);
        assertEquals(List.of(frames[2], frames[4]), closed);
    }

    private Image frame() {
        return new Image() {
            @Override public int getFormat() { return android.graphics.ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return 4; }
            @Override public int getHeight() { return 4; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[0]; }
            @Override public void close() { closed.add(this); }
        };
    }
}
