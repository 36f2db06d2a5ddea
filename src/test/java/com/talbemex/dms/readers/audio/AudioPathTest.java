package com.talbemex.dms.readers.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.talbemex.capture.audio.AudioService;
import com.talbemex.dms.Licensed;
import com.talbemex.dms.internal.readers.audioreader.AudioNative;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.ReaderResult;
import com.talbemex.dms.readers.ResultListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AudioPathTest {
    @After
    public void clear() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void theMicrophoneIsReadAndADetectorResultReachesTheListener() throws Exception {
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
                reads.incrementAndGet();
                return size;
            }
        });
        List<String> heard = new ArrayList<>();
        AudioCaptureReader reader = capture(Licensed.session(null), heard);
        reader.start();
        for (int i = 0; i < 100 && reads.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(reads.get() > 0);

        // the native detector answers through parseResultString
        Field nativeReader = AudioCaptureReader.class.getDeclaredField("nativeReader");
        nativeReader.setAccessible(true);
        Method parse = AudioNative.class.getDeclaredMethod("parseResultString", String.class);
        parse.setAccessible(true);
        parse.invoke(nativeReader.get(reader), "[{\"detect\":0,\"cpm_path\":\"AUDIO.KE.WOM1.v5.00\"},"
                + "{\"detect\":1,\"cpm_path\":\"AUDIO.KE.WOM1.v5.0A1B2C\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        reader.release();
        assertEquals("[Audio AUDIO.KE.WOM1.v5.0A1B2C Talbemex Audio]", heard.toString());
    }

    /** The synchronous reader: a call whose samples don't fill a buffer gives no detection, not an earlier call's. */
    @Test
    public void aSynchronousReadAnswersForItsOwnSamples() throws Exception {
        AudioReader reader = AudioReader.Builder().setSdkSession(Licensed.session(null)).setSymbologies(0x01000000)
                .setSampleRate(16000).setChannelCount(1).build();
        Field nativeReader = AudioReader.class.getDeclaredField("nativeReader");
        nativeReader.setAccessible(true);
        Method parse = AudioNative.class.getDeclaredMethod("parseResultString", String.class);
        parse.setAccessible(true);
        parse.invoke(nativeReader.get(reader), "[{\"detect\":1,\"cpm_path\":\"AUDIO.KE.WOM1.v5.0A1B2C\"}]"); // an earlier call's
        ReaderResult result = reader.processAudioSamples(new byte[200], 100);
        reader.release();
        assertNull(result.getNewPayloads());
    }

    private static AudioCaptureReader capture(com.talbemex.dms.SdkSession session, List<String> heard) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioService service = Robolectric.buildService(AudioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class),
                service.onBind(new Intent(app, AudioService.class)));
        return AudioCaptureReader.Builder().setSdkSession(session).setSymbologies(0x01000000)
                .setResultListener(new ResultListener() {
                    @Override
                    public void onReaderResult(ReaderResult result, BaseReader.ResultType type) {
                        heard.add(type + " " + result.getNewPayloads().get(0) + " " + result.getNewPayloads().get(0).getSymbology().getName());
                    }

                    @Override
                    public void onError(BaseReader.ReaderError error, BaseReader.ResultType type) {
                        heard.add(error.name());
                    }
                }).build();
    }
}
