package com.miroro.wrs.faas;

import android.os.Looper;

import com.evreren.msdk.PXManager;
import com.evreren.msdk.internal.SdkState;
import com.facebook.react.JsCallPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start with the bot-defence SDK, and PXBridge as JS calls it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BotDefenceTest {
    private static Process backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/servers/BotDefenceBackend.java", "0").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(backend.getInputStream()));
        System.setProperty(SdkState.BACKEND_PROPERTY, out.readLine().replaceFirst(".* on ", ""));
        Thread drain = new Thread(() -> out.lines().forEach(line -> { }));
        drain.setDaemon(true);
        drain.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.destroy();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            StartApp.IDLE.run();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Launches the app and returns the token that MainActivity's manager-ready callback got. */
    private static String startedToken() throws Exception {
        StartApp.launch();
        await(() -> !ShadowLog.getLogsForTag("FAAS_APP").isEmpty());
        String ready = ShadowLog.getLogsForTag("FAAS_APP").get(0).msg;
        assertTrue(ready, ready.matches("onManagerReady: \\{X-PX-AUTHORIZATION=3:[0-9a-f-]{36}}"));
        return ready.replaceFirst(".*=(.*)}", "$1");
    }

    private static String call(String method, Object... args) throws Exception {
        return JsCallPlayer.call(StartApp.react(), "PXBridge", method, new JSONArray(args), StartApp.IDLE);
    }

    private static String headers() throws Exception {
        return call("getHttpHeaders");
    }

    @Test
    public void startMakesTheManagerReadyWithHeaders() throws Exception {
        startedToken();
    }

    @Test
    public void getHttpHeadersGivesTheReadyToken() throws Exception {
        String token = startedToken();
        assertEquals("PXBridge.getHttpHeaders resolved {\"X-PX-AUTHORIZATION\":\"" + token + "\"}", headers());
    }

    @Test
    public void theTokenIsRenewedWhenItsTimeComes() throws Exception {
        String token = startedToken();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        await(() -> !PXManager.httpHeaders().containsValue(token));
        assertTrue(headers().matches(".*\\{\"X-PX-AUTHORIZATION\":\"3:[0-9a-f-]{36}\"}"));
    }

    @Test
    public void verifyResponseTellsBlocksAndDealsWithThem() throws Exception {
        String token = startedToken();
        assertEquals("PXBridge.verifyResponse resolved NotPXBlock", call("verifyResponse", new JSONObject("{\"uuid\": \"u1\"}")));
        assertEquals("PXBridge.verifyResponse resolved success",
                call("verifyResponse", new JSONObject("{\"action\": \"captcha\", \"uuid\": \"u2\"}")));
        assertNotEquals("PXBridge.getHttpHeaders resolved {\"X-PX-AUTHORIZATION\":\"" + token + "\"}", headers());
        assertEquals("PXBridge.verifyResponse resolved failure",
                call("verifyResponse", new JSONObject("{\"action\": \"block\", \"uuid\": \"u3\"}")));
    }
}
