package com.miroro.sumo;

import android.app.Application;
import android.provider.Settings;

import com.facebook.react.JsCallPlayer;
import com.miroro.sumo.make_room.Roomier;
import com.miroro.sumo.make_room.RoomierDatabase;
import com.miroro.sumo.remoteconfig.auth.AuthTokenHelper;
import com.miroro.sumo.remoteconfig.auth.AuthTokenType;
import com.miroro.sumo.version_validator.InvalidSDKVersionException;
import com.miroro.sumo.version_validator.VersionValidator;
import com.miroro.sumo.version_validator.VersionValidatorResult;
import com.miroro.sumo.wood_pile.WoodPileDatabase;
import com.miroro.wrs.faas.StartApp;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import okhttp3.Request;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SumoChargeTest {
    private static final String CONFIG = "{\"enableAndroidSdkVersionValidation\":true,"
            + "\"androidSdkLatestVersion\":\"9.9.9\",\"androidSdkSupportedVersions\":[%s],\"androidSdkWarningVersions\":[],"
            + "\"protocolForSplunkEndpoint\":\"https\",\"splunkEndpoint\":\"%s\",\"logPostInterval\":15,"
            + "\"logBatchSize\":50,\"protocolForProfileAPiUrl\":\"https\",\"profileApiUrl\":\"p.example/graphql\","
            + "\"defaultLogLevel\":\"info\"}";
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    private HttpServer configService;
    private volatile String supported = "\"2.2.0-beta.3-release\"";
    private volatile String endpoint = "logs.sumo.example/logs";

    @Before
    public void startConfigService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e7c0de1d0a1b2");
        configService = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        configService.createContext("/ccm/config/CentralizedSDKConfig", exchange -> {
            tokens.add(exchange.getRequestHeaders().getFirst("wm_sec.auth_token"));
            byte[] body = String.format(CONFIG, supported, endpoint).getBytes(StandardCharsets.UTF_8);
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

    @Test
    public void aLogAboveTheLevelReachesTheCollector() throws Exception {
        Path store = Files.createTempDirectory("collector").resolve("collector.p12");
        new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                "-alias", "c", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-keystore",
                store.toString(), "-storetype", "PKCS12", "-storepass", "changeit").start().waitFor();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(Files.newInputStream(store), "changeit".toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer collector = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.setHttpsConfigurator(new HttpsConfigurator(tls));
        List<String> bodies = new CopyOnWriteArrayList<>();
        collector.createContext("/logs", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"statusCode\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        collector.start();
        System.setProperty("javax.net.ssl.trustStore", store.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        resetDefaultTrust();
        try {
            endpoint = "127.0.0.1:" + collector.getAddress().getPort() + "/logs";
            for (int i = 0; i < 200 && !String.join("", bodies).contains("Sumo charge succeeded!"); i++) {
                if (i % 50 == 0) {
                    resetDefaultTrust(); // the last test's worker may have made it from the old trust store meanwhile
                    call("charge", options("iam-1")); // each charge starts the periodic burn again
                }
                StartApp.IDLE.run(); // the main thread runs on, as on a device: WorkManager hands it constraint changes
                Thread.sleep(100);
            }
            String received = String.join("", bodies);
            assertTrue(received, bodies.get(0).startsWith("{\"events\":[") && received.contains("\"logLevel\":\"Info\""));
            assertTrue(received, received.contains("Sumo charge succeeded!") && !received.contains("Charging Sumo")); // trace stays
        } finally {
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            resetDefaultTrust();
            collector.stop(0);
        }
    }

    /** Conscrypt keeps the first default trust manager it made: the next one reads the trust store set now. */
    private static void resetDefaultTrust() throws Exception {
        ReflectionHelpers.setStaticField(Class.forName("org.conscrypt.SSLParametersImpl"), "defaultX509TrustManager", null);
    }

    @Test
    public void roomierTrimsTheWoodPilePastItsSize() throws Exception {
        WoodPileDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), WoodPileDatabase.class, "trim-db")
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).allowMainThreadQueries() // file size = rows' size
                .setQueryExecutor(Runnable::run).build(); // each change is told to Roomier as it ends, on this thread
        RoomierDatabase roomierDb = new RoomierDatabase(db);
        Roomier roomier = new Roomier("Log", roomierDb, 150_000L, 20.0);
        assertTrue(roomier.start());
        char[] big = new char[20_000];
        Arrays.fill(big, 'x');
        for (int i = 0; i < 10; i++) {
            db.runInTransaction(() -> db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO Log (time, message, status) "
                    + "VALUES ('2026-01-01T00:00Z', ?, 'STACKED')", new Object[]{"{\"m\":\"" + new String(big) + "\"}"}));
        }
        // the 10th change (~230 KB) trims 20% of the rows and vacuums until the file is under 150 KB
        long rows = roomierDb.rowCount("Log");
        assertTrue(rows + " rows", rows > 0 && rows < 10);
        assertTrue(roomierDb.dbFileSize() + " bytes", roomierDb.dbFileSize() < 150_000L);
    }
}
