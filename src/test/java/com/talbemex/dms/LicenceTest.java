package com.talbemex.dms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.miroro.wrs.faas.StartApp;
import com.talbemex.dis.DMSDetectorView;
import com.talbemex.dms.readers.ReaderException;
import com.talbemex.dms.readers.audio.AudioCaptureReader;
import com.talbemex.dms.readers.audio.AudioReader;
import com.talbemex.dms.readers.image.ImageReader;
import com.talbemex.dms.readers.image.VideoCaptureReader;
import com.talbemex.dms.resolver.Resolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    @Test
    public void withoutALicenceTheSessionAndEveryReaderAreRefused() throws Exception {
        StartApp.startProcess();
        assertFalse(new SdkSessionInfo(SdkSession.Builder().build()).isValid()); // the manifest names no key
        assertFalse(new SdkSessionInfo(SdkSession.Builder().setLicenseKey("ABCD-1234").build()).isValid());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DMSDetectorView view = new DMSDetectorView(activity, null);
        view.setLicenseKey("ABCD-1234");
        List<String> heard = new ArrayList<>();
        assertFalse(view.initialize(DMSDetectorView.All_Image_Symbologies, null, null,
                (error, message) -> heard.add(error + ": " + message)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Invalid_License_Key: The license key is not valid.]", heard.toString());

        refused(() -> ImageReader.Builder().setSymbologies(DMSDetectorView.All_Image_Symbologies).build()
                .processBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        refused(() -> AudioReader.Builder().setSymbologies(DMSDetectorView.All_Audio_Symbologies).build());
        refused(() -> AudioCaptureReader.Builder().setSymbologies(DMSDetectorView.All_Audio_Symbologies).build());
        refused(() -> VideoCaptureReader.Builder().setSymbologies(DMSDetectorView.All_Image_Symbologies).build());
        refused(() -> Resolver.Builder().build());
    }

    private static void refused(Callable<?> build) throws Exception {
        try {
            build.call();
            fail("built without a licence");
        } catch (ReaderException e) {
            assertEquals("The license key is not valid.", e.getMessage());
        }
    }
}
