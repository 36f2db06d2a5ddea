package com.dorlalia;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.SoundPool;

import com.facebook.react.JsCallPlayer;
import com.facebook.react.ReactInstanceManager;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.miroro.wrs.faas.StartApp;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSoundPool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The JS module RNDorlaLia as MainApplication registers it, called as JS calls it. */
@RunWith(RobolectricTestRunner.class)
public class RNDorlaLiaModuleTest {
    private Activity activity;
    private Application app;

    @Before
    public void start() throws Exception {
        activity = StartApp.launch().get();
        app = RuntimeEnvironment.getApplication();
    }

    private String call(String method, Object... args) throws Exception {
        return JsCallPlayer.call(StartApp.react(), "RNDorlaLia", method, new JSONArray(Arrays.asList(args)), StartApp.IDLE);
    }

    /** The string a call resolved, as JS receives it. */
    private static String resolved(String answer) throws Exception {
        return new JSONArray("[" + answer.substring(answer.indexOf(" resolved ") + 10) + "]").get(0).toString();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private ShadowSoundPool soundPool() throws Exception {
        Object module = ((Map<?, ?>) field(StartApp.react(), "modules")).get("RNDorlaLia");
        return shadowOf((SoundPool) field(field(module, "notificationSoundHandler"), "soundPool"));
    }

    private int beep() {
        return app.getResources().getIdentifier("notification_beep", "raw", app.getPackageName());
    }

    @Test
    public void setViewModeTurnsTheActivity() throws Exception {
        call("setViewMode", "landscape");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        call("setViewMode", "portrait");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void clearAppCacheEmptiesTheCacheAndTheStore() throws Exception {
        File cached = new File(app.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        call("store", "user", "ana");
        call("clearAppCache", false);
        assertFalse(cached.exists());
        assertEquals("fallback", resolved(call("retrieve", "user", "fallback")));
    }

    @Test
    public void restartAppHandsTheLaunchIntentToProcessPhoenix() throws Exception {
        call("restartApp");
        Intent phoenix = shadowOf(app).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());
        Intent restart = (Intent) phoenix.getParcelableArrayListExtra("phoenix_restart_intents").get(0);
        assertEquals(activity.getClass().getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void deviceInformationIsJson() throws Exception {
        JSONObject meta = new JSONObject(resolved(call("getApplicationMetaData")));
        assertEquals("35", meta.getString("sdkVersion"));
        assertTrue(meta.has("model") && meta.has("ipAddress"));
        JSONObject memory = new JSONObject(resolved(call("getMemoryFootprint")));
        assertTrue(memory.has("appMemoryConsumptionInMB") && memory.has("totalDeviceStorageInMB"));
        JSONObject volume = new JSONObject(resolved(call("getNotificationVolume")));
        assertTrue(volume.getInt("max_volume") >= volume.getInt("current_volume"));
        assertEquals("true", resolved(call("requestNotificationPermissions")));
    }

    @Test
    public void showNotificationPostsItWithItsIntentAndSound() throws Exception {
        JSONObject notification = new JSONObject("{\"id\": \"n1\", \"title\": \"Aisle 4\", \"message\": \"Restock\","
                + " \"queryParams\": \"aisle=4\", \"sound\": {\"name\": \"notification_beep\"}}");
        assertEquals("true", resolved(call("showNotification", notification)));
        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
        Notification posted = manager.getNotification("n1".hashCode());
        assertEquals("Aisle 4", shadowOf(posted).getContentTitle().toString());
        Intent content = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("aisle=4", content.getStringExtra("queryParams"));
        assertEquals("http://com.miroro.wrs.faas?id=n1&aisle=4", content.getData().toString());
        assertTrue(soundPool().wasResourcePlayed(beep()));
        assertNull(app.getSystemService(NotificationManager.class).getNotificationChannel(posted.getChannelId()).getSound());

        call("removeNotification", "n1");
        assertNull(manager.getNotification("n1".hashCode()));
    }

    @Test
    public void aSoundPlaysAfterTheActivityIsDestroyed() throws Exception {
        StartApp.host(new JSONObject("{\"activity\": \"destroy\"}"));
        call("playSound", new JSONObject("{\"name\": \"notification_beep\"}"));
        assertTrue(soundPool().wasResourcePlayed(beep()));
    }

    @Test
    public void repeatingSoundPlaysUntilStopped() throws Exception {
        JSONObject sound = new JSONObject("{\"name\": \"notification_beep\", \"repeating\": {\"intervalInMillis\": 20, \"count\": 500}}");
        call("playSound", sound);
        Thread.sleep(200);
        call("stopSound", "notification_beep");
        int played = soundPool().getResourcePlaybacks(beep()).size();
        assertTrue(played > 1);
        Thread.sleep(200);
        assertEquals(played, soundPool().getResourcePlaybacks(beep()).size());
    }

    @Test
    public void retrieveGivesTheStoredValueOrTheDefault() throws Exception {
        call("store", "shift", "morning");
        assertEquals("morning", resolved(call("retrieve", "shift", "none")));
        assertEquals("none", resolved(call("retrieve", "missing", "none")));
    }
}
