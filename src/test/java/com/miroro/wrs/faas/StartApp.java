package com.miroro.wrs.faas;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.react.JsCallPlayer;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.soloader.SoLoader;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: MainApplication (made from the manifest), then the launcher activity, then the
 * JS calls of the file named by -Dcalls, played as the JS side would.
 *   mvn -q test -Dtest=StartApp -Dcalls=examples/calls.json
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static final Runnable IDLE = () -> shadowOf(Looper.getMainLooper()).idle();

    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        SoLoader.setInTestMode(); // React Native's native libraries can't load on the JVM: SoLoader's own test mode
        // A device always has an ANDROID_ID (the Sumo SDK's device id); Robolectric's has none until set.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e7c0de1d0a1b2");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup();
    }

    public static ReactInstanceManager react() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Test
    public void play() throws Exception {
        launch();
        String calls = System.getProperty("calls");
        if (calls != null) JsCallPlayer.play(react(), new String(Files.readAllBytes(Paths.get(calls))), IDLE);
    }
}
