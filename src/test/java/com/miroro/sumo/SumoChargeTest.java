package com.miroro.sumo;

import android.app.Application;
import android.provider.Settings;

import com.facebook.react.JsCallPlayer;
import com.miroro.sumo.remoteconfig.auth.AuthTokenHelper;
import com.miroro.sumo.remoteconfig.auth.AuthTokenType;
import com.miroro.sumo.version_validator.InvalidSDKVersionException;
import com.miroro.sumo.version_validator.VersionValidator;
import com.miroro.sumo.version_validator.VersionValidatorResult;
import com.miroro.wrs.faas.StartApp;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SumoChargeTest {
    private static final String CONFIG = "{\"enableAndroidSdkVersionValidation\":true,"
            + "\"androidSdkLatestVersion\":\"9.9.9\",\"androidSdkSupportedVersions\":[%s],\"androidSdkWarningVersions\":[],"
            + "\"protocolForSplunkEndpoint\":\"https\",\"splunkEndpoint\":\"logs.sumo.example/logs\",\"logPostInterval\":15,"
            + "\"logBatchSize\":50,\"protocolForProfileAPiUrl\":\"https\",\"profileApiUrl\":\"p.example/graphql\","
            + "\"defaultLogLevel\":\"info\"}";
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    private HttpServer configService;
    private volatile String supported = "\"2.2.0-beta.3-release\"";

    @Before
    public void startConfigService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e7c0de1d0a1b2");
        configService = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        configService.createContext("/ccm/config/CentralizedSDKConfig", exchange -> {
            tokens.add(exchange.getRequestHeaders().getFirst("wm_sec.auth_token"));
            byte[] body = String.format(CONFIG, supported).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        configService.start();
        // The DEV environment's config host is reached through this machine's proxy setting.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(configService.getAddress().getPort()));
    }

    @After
    public void stopConfigService() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        configService.stop(0);
    }

    private String call(String method, Object... args) throws Exception {
        return JsCallPlayer.call(StartApp.react(), "Sumo", method, new JSONArray(Arrays.asList(args)), StartApp.IDLE);
    }

    private static org.json.JSONObject options(String token) throws Exception {
        return new org.json.JSONObject().put("appUUID", "app").put("consumerId", "consumer").put("authToken", token)
                .put("environment", "dev");
    }

    @Test
    public void chargeFetchesTheConfigAndSetAuthTokenChangesTheHeader() throws Exception {
        assertEquals("Sumo.charge resolved null", call("charge", options("iam-1")));
        assertEquals("Sumo.setAuthToken resolved null", call("setAuthToken", "iam-2"));
        assertEquals("Sumo.charge resolved null", call("charge", options("iam-2")));
        assertEquals(Arrays.asList("iam-1", "iam-2"), tokens);
    }

    @Test
    public void chargeRefusesAVersionTheConfigDoesNotSupport() throws Exception {
        supported = "\"1.0.0\"";
        String answer = call("charge", options("iam-1"));
        assertTrue(answer, answer.startsWith("Sumo.charge rejected") && answer.contains("2.2.0-beta.3-release is not supported"));
    }

    @Test
    public void createNotificationChannelKeepsItsFields() throws Exception {
        call("charge", options("iam-1"));
        assertEquals("Sumo.createNotificationChannel resolved null", call("createNotificationChannel",
                new org.json.JSONObject("{\"id\":\"orders\",\"name\":\"Orders\",\"description\":\"New orders\",\"importance\":4,"
                        + "\"enableLights\":true,\"showBadge\":false}")));
        android.app.NotificationChannel channel = RuntimeEnvironment.getApplication()
                .getSystemService(android.app.NotificationManager.class).getNotificationChannel("orders");
        assertEquals("Orders", channel.getName().toString());
        assertEquals("New orders", channel.getDescription());
        assertEquals(4, channel.getImportance());
        assertTrue(channel.shouldShowLights());
        assertEquals(false, channel.canShowBadge());
    }

    @Test
    public void jwtTokensGoAsBearerOthersAsIamToken() {
        AuthTokenHelper helper = new AuthTokenHelper();
        String jwt = "eyJhbGciOiJIUzI1NiJ9.eyJzdWIiOiJ1c2VyIn0.c2lnbmF0dXJl";
        assertEquals(AuthTokenType.PINGFED, helper.getTokenType(jwt));
        Request request = new Request.Builder().url("http://config.example/").build();
        Request pingfed = helper.buildAuthTokenTypeBasedRequest(request, "consumer", jwt, AuthTokenType.PINGFED);
        assertEquals("Bearer " + jwt, pingfed.header("ping.authorization"));
        assertEquals("yes", pingfed.header("ping_token_idp"));
        assertNull(pingfed.header("wm_sec.auth_token"));
        Request iam = helper.buildAuthTokenTypeBasedRequest(request, "consumer", "iam-1", AuthTokenType.IAM);
        assertEquals("iam-1", iam.header("wm_sec.auth_token"));
        assertEquals("consumer", iam.header("wm_consumer.id"));
        assertNull(iam.header("ping.authorization"));
        assertThrows(com.auth0.android.jwt.DecodeException.class, () -> helper.getTokenType("iam-1"));
    }

    @Test
    public void versionValidationBranches() throws Exception {
        List<String> supported = Arrays.asList("2.0.0");
        List<String> warning = Arrays.asList("1.9.0");
        VersionValidator validator = new VersionValidator(true, "2.1.0", supported, warning);
        assertEquals(VersionValidatorResult.SUPPORTED, validator.validateVersion("2.1.0"));
        assertEquals(VersionValidatorResult.SUPPORTED, validator.validateVersion("2.0.0"));
        assertEquals(VersionValidatorResult.WARNING, validator.validateVersion("1.9.0"));
        assertThrows(InvalidSDKVersionException.class, () -> validator.validateVersion("1.0.0"));
    }
}
