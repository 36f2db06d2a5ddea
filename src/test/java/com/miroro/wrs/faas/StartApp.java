package com.miroro.wrs.faas;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.hardware.GpioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.facebook.react.JsCallPlayer;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.soloader.SoLoader;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.miroro.store.sumomqtt.SumoMQTT;
import com.miroro.store.sumomqtt.SumoMQTTService;
import com.privolix.scanner.MyMediaPlayer;

import devices.SsiScanEngine;

import androidx.startup.AppInitializer;
import androidx.work.WorkManagerInitializer;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: MainApplication (made from the manifest), then the launcher activity, then the
 * JS calls of the file named by -Dcalls, played as the JS side would.
 *   mvn -q test -Dtest=StartApp -Dcalls=examples/calls.json
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static final Runnable IDLE = () -> shadowOf(Looper.getMainLooper()).idle();
    /** IDLE, then what the device and its user do meanwhile (HostCamera). */
    public static final Runnable DEVICE = () -> {
        IDLE.run();
        HostCamera.step();
    };

    private static Application started;
    private static ActivityController<? extends Activity> activity;

    /**
     * What Android does as the app's process starts and Robolectric leaves out: it creates the manifest's content
     * providers (androidx.startup's InitializationProvider, which starts WorkManager). Each test is a new process,
     * so androidx.startup's and WorkManager's instances, kept in statics that Robolectric doesn't reset, go first. The device is online
     * (Robolectric's default network is neither connected nor validated).
     */
    public static void startProcess() {
        Application app = RuntimeEnvironment.getApplication();
        if (started == app) return;
        started = app;
        startDevice();
        // A device's ApplicationInfo names the app's process (WorkManager schedules only there); Robolectric leaves it
        // unset once the manifest has application meta-data.
        if (app.getApplicationInfo().processName == null) app.getApplicationInfo().processName = app.getPackageName();
        // A device always has an ANDROID_ID (the Sumo SDK's device id); Robolectric's has none until set.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e7c0de1d0a1b2");
        // The device has Google Play services unless -Ddevice.playServices=false; then it has the Sumo MQTT service app.
        if (Boolean.parseBoolean(System.getProperty("device.playServices", "true"))) installPlayServices(app);
        else installMqttServiceApp(app);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // A device reports its battery (WorkManager's battery-not-low constraint reads it); Robolectric's reports none.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        HostCamera.install(app);
        // The last test's WorkManager may still finish work: its scheduler must not reach the new process.
        WorkManagerImpl previous = WorkManagerImpl.getInstance();
        for (Scheduler scheduler : previous == null ? Collections.<Scheduler>emptyList() : previous.getSchedulers()) {
            if (scheduler instanceof ExecutionListener) previous.getProcessor().removeExecutionListener((ExecutionListener) scheduler);
        }
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        Trackers.setInstance(null);
        ReflectionHelpers.setStaticField(MyMediaPlayer.class, "instance", null); // the laser scanner's beep player
        // On a device the providers start before Application.onCreate, where the app starts observing the process;
        // here onCreate ran first, so WorkManager starts before the process lifecycle the app's observer hears.
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer.class);
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device, from settings: -Ddevice.manufacturer and -Ddevice.board give Build.MANUFACTURER and Build.BOARD. On a
     * board whose scanner has a serial port (sdm660: /dev/ttyHSL1, msm8953: /dev/ttyMSM1), the firmware's GPIO service
     * is registered, the scanner engine, powered by its GPIO pin, serves the port with the barcode of -Ddevice.barcode=TYPE:DATA (SSI code type,
     * hex) in front of it, and the audio framework plays any sound for 100 ms.
     */
    static void startDevice() {
        String board = System.getProperty("device.board", "");
        String port = board.contains("sdm660") ? "/dev/ttyHSL1" : board.contains("msm8953") ? "/dev/ttyMSM1" : null;
        if (System.getProperty("device.manufacturer") != null) ShadowBuild.setManufacturer(System.getProperty("device.manufacturer"));
        if (!board.isEmpty()) ShadowBuild.setBoard(board);
        if (port == null) return;
        GpioManager gpio = GpioManager.register();
        int power = port.equals("/dev/ttyHSL1") ? 42 : 9; // the engine's power pin
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        String[] barcode = System.getProperty("device.barcode", "").split(":", 2);
        try {
            SsiScanEngine engine = SsiScanEngine.serve(port);
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    engine.close(); // the port's link goes with the device
                } catch (IOException ignored) {
                }
            }));
            engine.poweredBy(() -> gpio.level(power) == 1);
            if (barcode.length == 2) engine.present(Integer.parseInt(barcode[0], 16), barcode[1]);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper's work until done says so or the time is up; returns done's last answer. */
    public static boolean idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        for (long until = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            IDLE.run();
            Thread.sleep(10);
        }
        IDLE.run();
        return done.getAsBoolean();
    }

    /** Google Play services and the Play Store, signed with Google's certificate as their library knows it. */
    private static void installPlayServices(Application app) {
        Object[] googleCertificates = ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(app.getClassLoader(), "com.google.android.gms.common.zzl"), "zza");
        Signature google = new Signature(ReflectionHelpers.<byte[]>callInstanceMethod(googleCertificates[0], "zzf"));
        for (String name : new String[]{GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_PACKAGE,
                GooglePlayServicesUtilLight.GOOGLE_PLAY_STORE_PACKAGE}) {
            PackageInfo info = packageOf(name);
            info.versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[]{google};
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** The Sumo MQTT service app (another app): its service binds as Android binds another app's service. */
    private static void installMqttServiceApp(Application app) {
        ComponentName service = new ComponentName(SumoMQTT.PackageName, SumoMQTT.ServiceClassName);
        shadowOf(app.getPackageManager()).installPackage(packageOf(SumoMQTT.PackageName));
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        Intent intent = new Intent().setComponent(service);
        IBinder binder = Robolectric.buildService(SumoMQTTService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, service, binder);
    }

    private static PackageInfo packageOf(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        startProcess();
        SoLoader.setInTestMode(); // React Native's native libraries can't load on the JVM: SoLoader's own test mode
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        StartApp.activity = Robolectric.buildActivity(activity, intent).setup();
        HostCamera.launched(StartApp.activity.get());
        return StartApp.activity;
    }

    public static ReactInstanceManager react() {
        startProcess();
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Test
    public void play() throws Exception {
        launch();
        String calls = System.getProperty("calls");
        if (calls != null) JsCallPlayer.play(react(), new String(Files.readAllBytes(Paths.get(calls))), DEVICE, StartApp::host);
    }

    /**
     * The host's part of a call file, as a device plays it: {"push": {data}} FCM hands a data message to the app's
     * MESSAGING_EVENT service, {"fcmToken": "t"} a new token; {"mqtt": {message}} the MQTT service app broadcasts a
     * push; {"activity": "stop"} the user leaves the app, "destroy" Android reclaims its activity; {"tap": "title"}
     * the user taps the app's notification of that title (the system UI sends its content intent); {"click": "cancel"}
     * the user clicks the view of that id name on the screen.
     */
    public static void host(JSONObject call) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (call.has("push") || call.has("fcmToken")) {
            Intent intent = new Intent(call.has("push") ? FirebaseMessagingService.ACTION_MESSAGE : FirebaseMessagingService.ACTION_NEW_TOKEN);
            JSONObject data = call.has("push") ? call.getJSONObject("push") : new JSONObject().put("token", call.get("fcmToken"));
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                intent.putExtra(key, data.get(key).toString()); // FCM's data values are strings
            }
            Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
            String service = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
            Robolectric.buildService(Class.forName(service).asSubclass(Service.class), intent).create().startCommand(0, 1);
        } else if (call.has("mqtt")) {
            app.sendBroadcast(new Intent(SumoMQTT.BroadcastActions.PushReceived.getVal()).setPackage(app.getPackageName())
                    .putExtra(SumoMQTT.BroadcastExtraKeys.Notification.getVal(), call.get("mqtt").toString()));
        } else if (call.has("activity")) {
            if (!stopped()) activity.pause().stop();
            if (call.getString("activity").equals("destroy")) activity.destroy();
        } else if (call.has("tap")) {
            tap(app, call.getString("tap"));
        } else if (call.has("click")) {
            HostCamera.tap(call.getString("click"));
        }
    }

    private static void tap(Application app, String title) throws Exception {
        for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            Notification notification = posted.getNotification();
            if (!title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) continue;
            JsCallPlayer.print("tapped notification " + title + ": " + notification.extras.getString(Notification.EXTRA_TEXT)
                    + " (channel " + notification.getChannelId() + ")");
            notification.contentIntent.send();
            if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                app.getSystemService(NotificationManager.class).cancel(posted.getTag(), posted.getId());
            }
            IDLE.run();
            // Android hands the intent to the activity it names: the running one comes back with it, or a new one starts.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (activity.get().isDestroyed()) {
                activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
            } else if (stopped()) {
                activity.newIntent(started).restart().resume();
            } else {
                activity.pause().newIntent(started).resume();
            }
            return;
        }
        JsCallPlayer.print("no notification " + title);
    }

    private static boolean stopped() {
        return ReflectionHelpers.getField(activity.get(), "mStopped");
    }
}
