package com.miroro.sumo;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.facebook.react.JsCallPlayer;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.miroro.store.sumomqtt.SumoMQTT;
import com.miroro.sumo.common.models.SumoNotificationAction;
import com.miroro.sumo.common.models.SumoNotificationActionIntentType;
import com.miroro.sumo.common.models.SumoNotificationCategory;
import com.miroro.sumo.fcm.SumoFirebaseMessagingService;
import com.miroro.sumo.sumo2_android_sdk.Sumo;
import com.miroro.wrs.faas.MainActivity;
import com.miroro.wrs.faas.StartApp;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/** Pushes as FCM and the MQTT service app deliver them (StartApp.host), to JS events and posted notifications. */
@RunWith(RobolectricTestRunner.class)
public class SumoPushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SumoChargeTest configService = new SumoChargeTest(); // its config service, for charge

    @Before
    public void chargeInTheForeground() throws Exception {
        configService.startConfigService();
        StartApp.launch();
        JsCallPlayer.printed.clear();
        ShadowLog.clear();
        assertEquals("Sumo.charge resolved null", charge());
        call("createNotificationChannel", new JSONObject("{\"id\":\"orders\",\"name\":\"Orders\",\"importance\":4}"));
    }

    @After
    public void stopConfigService() {
        configService.stopConfigService();
    }

    private String call(String method, Object... args) throws Exception {
        return JsCallPlayer.call(StartApp.react(), "Sumo", method, new JSONArray(Arrays.asList(args)), StartApp.IDLE);
    }

    private String charge() throws Exception {
        return call("charge", new JSONObject("{\"appUUID\":\"app\",\"consumerId\":\"consumer\",\"authToken\":\"iam-1\",\"environment\":\"dev\"}"));
    }

    private static void host(String call) throws Exception {
        StartApp.host(new JSONObject(call));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) { // up to 10 s
            StartApp.IDLE.run();
            Thread.sleep(50);
        }
    }

    private static String event(String name) throws InterruptedException {
        await(() -> JsCallPlayer.printed.stream().anyMatch(line -> line.startsWith("event " + name)));
        return JsCallPlayer.printed.stream().filter(line -> line.startsWith("event " + name)).findFirst().orElse("none");
    }

    private Notification[] posted() {
        return Arrays.stream(app.getSystemService(NotificationManager.class).getActiveNotifications())
                .map(posted -> posted.getNotification()).toArray(Notification[]::new);
    }

    /** SumoLogger's entries of an action (as Timber hands them to the log), once there are n of them. */
    private static long logged(String action, int n) throws InterruptedException {
        await(() -> logged(action) >= n);
        return logged(action);
    }

    private static long logged(String action) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("{action=" + action + ",")).count();
    }

    private Sumo sumo() {
        Object module = ReflectionHelpers.<Map<String, Object>>getField(StartApp.react(), "modules").get("Sumo");
        return ReflectionHelpers.getField(module, "sumo");
    }

    @Test
    public void fcmMessageInTheForegroundReachesJsAndIsLogged() throws Exception {
        host("{\"push\": {\"correlationId\": \"c-1\", \"title\": \"New order\", \"body\": \"Order 1001\", \"customData\": {\"id\": \"1001\"}}}");
        assertEquals("event onForegroundNotification {\"title\":\"New order\",\"body\":\"Order 1001\",\"sound\":\"\","
                + "\"contentAvailable\":0,\"mutableContent\":0,\"customData\":{\"id\":\"1001\"}}", event("onForegroundNotification"));
        assertEquals(1, logged("notificationReceived", 1));
        assertEquals(0, posted().length);
    }

    @Test
    public void mqttMessageInTheBackgroundIsPostedWithItsCategoryActions() throws Exception {
        SumoNotificationCategory order = new SumoNotificationCategory("order", Arrays.asList(
                new SumoNotificationAction("Open", true, "", null),
                new SumoNotificationAction("Done", false, "com.example.DoneReceiver", SumoNotificationActionIntentType.BROADCAST)));
        // registerNotificationCategories, as Java sees a suspend function returning Kotlin's Result
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ReflectionHelpers.callInstanceMethod(sumo(),
                "registerNotificationCategories-gIAlu-s", from(List.class, Arrays.asList(order)), from(Continuation.class, c)));
        host("{\"activity\": \"stop\"}");
        host("{\"mqtt\": {\"title\": \"Price change\", \"body\": \"Aisle 7\", \"channelId\": \"orders\", \"category\": \"order\", "
                + "\"sound\": \"notification_beep\"}}");
        await(() -> posted().length > 0);
        Notification notification = posted()[0];
        assertEquals("orders", notification.getChannelId());
        assertEquals("Price change", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Aisle 7", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(com.miroro.sumo.messaging.R.drawable.ic_notification_default, notification.getSmallIcon().getResId());
        Intent content = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), content.getComponent().getClassName());
        assertTrue(content.getBooleanExtra("SUMO_HAS_SET_BG_NOTIFICATION", false));
        ShadowPendingIntent open = shadowOf(notification.actions[0].actionIntent);
        ShadowPendingIntent done = shadowOf(notification.actions[1].actionIntent);
        assertEquals("Open " + MainActivity.class.getName(), open.getSavedIntent().getAction() + " "
                + open.getSavedIntent().getComponent().getClassName());
        assertTrue(open.isActivityIntent() && done.isBroadcastIntent());
        assertEquals("com.example.DoneReceiver", done.getSavedIntent().getComponent().getClassName());
        assertEquals(1, logged("notificationReceived", 1));
    }

    @Test
    public void contentAvailableMessageReachesJsAndIsNotPosted() throws Exception {
        host("{\"activity\": \"stop\"}");
        host("{\"push\": {\"contentAvailable\": 1, \"customData\": {\"sync\": \"inventory\"}}}");
        assertTrue(event("onContentAvailableNotification").contains("\"contentAvailable\":1,\"mutableContent\":0,\"customData\":{\"sync\":\"inventory\"}"));
        assertEquals(0, posted().length);
    }

    @Test
    public void presenterBranches() throws Exception {
        // content-available with a title is shown as any message: to JS in the foreground, posted in the background
        host("{\"push\": {\"contentAvailable\": 1, \"title\": \"Sync\"}}");
        assertTrue(event("onForegroundNotification").contains("\"title\":\"Sync\""));
        host("{\"activity\": \"stop\"}");
        host("{\"push\": {\"contentAvailable\": 1, \"title\": \"Sync 2\"}}");
        await(() -> posted().length > 0);
        assertEquals("Sync 2", posted()[0].extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void tappingThePostedNotificationTellsJsItsMessage() throws Exception {
        host("{\"activity\": \"stop\"}");
        host("{\"push\": {\"title\": \"Shift starts\", \"body\": \"At 9:00\", \"customData\": {\"shift\": \"morning\"}}}");
        await(() -> posted().length > 0);
        host("{\"push\": {\"title\": \"Shift ends\", \"body\": \"At 17:00\"}}"); // a newer one, not tapped
        await(() -> posted().length > 1);
        host("{\"activity\": \"destroy\"}");
        host("{\"tap\": \"Shift starts\"}"); // a new launcher activity starts with the notification's intent
        assertEquals("Sumo.charge resolved null", charge()); // JS mounts again and charges on it
        assertTrue(event("onBackgroundNotification").contains("\"title\":\"Shift starts\",\"body\":\"At 9:00\""));
    }

    @Test
    public void mutableContentCallbackChangesTheMessageBeforeItIsShown() throws Exception {
        sumo().mutableContentCallback(message -> {
            message.setTitle(message.getTitle() + " (edited)");
            return message;
        });
        host("{\"push\": {\"mutableContent\": 1, \"title\": \"Price\"}}");
        assertTrue(event("onForegroundNotification").contains("\"title\":\"Price (edited)\""));
    }

    @Test
    public void createNotificationPostsOnTheTestChannel() {
        sumo().createNotification("Hello", "A local one");
        Notification notification = posted()[0];
        assertEquals("sumo_test_high", notification.getChannelId());
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                app.getSystemService(NotificationManager.class).getNotificationChannel("sumo_test_high").getImportance());
    }

    @Test
    public void newFcmTokenGoesToTheNewTokenEvent() throws Exception {
        ServiceController<SumoFirebaseMessagingService> service = Robolectric.buildService(SumoFirebaseMessagingService.class,
                new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-2")).create().startCommand(0, 1);
        await(() -> service.get().getNewTokenEvent().getReplayCache().contains("fcm-2"));
        assertEquals(Arrays.asList("fcm-2"), service.get().getNewTokenEvent().getReplayCache());
    }

    @Test
    public void unreadableMessagesAreDroppedWithTheirLog() throws Exception {
        app.sendBroadcast(new Intent(SumoMQTT.BroadcastActions.PushReceived.getVal()).setPackage(app.getPackageName())
                .putExtra(SumoMQTT.BroadcastExtraKeys.TargetApp.getVal(), app.getPackageName())); // no message
        host("{\"mqtt\": \"{\\\"title\\\": \"}"); // bad JSON
        host("{\"push\": {\"title\": \"After\"}}");
        event("onForegroundNotification");
        assertEquals(3, logged("notificationReceived", 3));
        assertEquals(2, ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("{action=messageParsed, result=error")).count());
        assertEquals(1, JsCallPlayer.printed.stream().filter(line -> line.startsWith("event ")).count());
    }
}
