package com.miroro.sumo;

import com.facebook.react.JsCallPlayer;
import com.google.firebase.messaging.FirebaseMessaging;
import com.miroro.sumo.fcm.SumoFirebaseMessagingService;
import com.miroro.wrs.faas.StartApp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SumoProfileTest {
    private static final String CONFIG = "{\"enableAndroidSdkVersionValidation\":false,\"protocolForSplunkEndpoint\":\"https\","
            + "\"splunkEndpoint\":\"logs.sumo.example/logs\",\"logPostInterval\":15,\"logBatchSize\":50,"
            + "\"protocolForProfileAPiUrl\":\"http\",\"profileApiUrl\":\"profile.sumo.example/graphql\",\"defaultLogLevel\":\"info\"}";
    private static final String DEVICE = "{\"__typename\":\"Device\",\"deviceId\":\"1\",\"deviceType\":\"ANDROID\","
            + "\"deliveryMode\":\"%s\",\"osDeviceId\":\"5a1e7c0de1d0a1b2\",\"optInInd\":\"Y\"}";
    private static final String PROFILE = "{\"__typename\":\"Profile\",\"userId\":\"jdoe\",\"siteId\":100,\"devices\":[%s],"
            + "\"tags\":[{\"__typename\":\"Tag\",\"tagName\":\"night\"}]}";
    private static final String RESULT = "{\"__typename\":\"R\",\"success\":true,\"code\":200,\"message\":\"\",\"appId\":1,"
            + "\"osDeviceId\":\"5a1e7c0de1d0a1b2\",\"profile\":%s}";
    /** Each GraphQL request the service received: "METHOD operation variables". */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer services;

    @Before
    public void startServices() throws IOException {
        services = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        services.createContext("/ccm/config/CentralizedSDKConfig", exchange -> answer(exchange, CONFIG));
        services.createContext("/graphql", exchange -> {
            String operation = exchange.getRequestHeaders().getFirst("X-APOLLO-OPERATION-NAME");
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : exchange.getRequestMethod().equals("GET") ? exchange.getRequestURI().getRawQuery().split("&") : new String[0]) {
                String[] param = pair.split("=", 2); // a GET query's parameters, as a GraphQL server reads them
                if (param.length == 2) sent += param[0] + "=" + URLDecoder.decode(param[1], StandardCharsets.UTF_8) + " ";
            }
            requests.add(exchange.getRequestMethod() + " " + operation + " " + sent);
            String profile = String.format(PROFILE, String.format(DEVICE, sent.contains("MQTT") ? "MQTT" : "FCM"));
            answer(exchange, operation.equals("getProfile") ? "{\"data\":{\"viewUserProfile\":" + profile + "}}"
                    : "{\"data\":{\"" + operation + "\":" + String.format(RESULT, profile) + "}}");
        });
        services.start();
        // The DEV environment's config host and the profile host are reached through this machine's proxy setting.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(services.getAddress().getPort()));
    }

    @After
    public void stopServices() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("device.playServices");
        services.stop(0);
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String call(String method, Object... args) throws Exception {
        return JsCallPlayer.call(StartApp.react(), "Sumo", method, new JSONArray(Arrays.asList(args)), StartApp.IDLE);
    }

    private String chargeAndRegister() throws Exception {
        assertEquals("Sumo.charge resolved null", call("charge", new JSONObject().put("appUUID", "app")
                .put("consumerId", "consumer").put("authToken", "iam-1").put("environment", "dev")));
        return call("register", new JSONObject().put("userId", "jdoe").put("countryCode", "US").put("siteId", "s0100")
                .put("domain", "STOREORCLUB"), true);
    }

    private List<String> sent(String operation) {
        return Arrays.asList(requests.stream().filter(r -> r.contains(" " + operation + " ")).toArray(String[]::new));
    }

    @Test
    public void registerSendsTheUserAndThisDevicesFcmToken() throws Exception {
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        String answer = chargeAndRegister();
        assertTrue(answer, answer.startsWith("Sumo.register resolved {\"userId\":\"jdoe\"") && answer.contains("\"deliveryType\":\"FCM\""));
        String register = sent("register").get(0);
        assertTrue(register, register.startsWith("POST") && register.contains("\"siteId\":100") && register.contains(
                "\"deviceToken\":\"" + token + "\",\"deliveryType\":\"FCM\""));
    }

    @Test
    public void theLoggedRequestsLeaveOutTheAuthToken() throws Exception {
        chargeAndRegister();
        List<String> curls = Arrays.asList(ShadowLog.getLogs().stream().map(log -> log.msg)
                .filter(msg -> msg.contains("curlRequest")).toArray(String[]::new));
        assertTrue(curls.toString(), !curls.isEmpty() && curls.stream().noneMatch(msg -> msg.contains("iam-1")));
    }

    @Test
    public void unregisterDeregistersThisAppFromTheDevice() throws Exception {
        chargeAndRegister();
        assertEquals("Sumo.unregister resolved true", call("unregister"));
        assertTrue(requests.toString(), sent("deregisterAppFromDevice").get(0).contains(
                "\"deregisterDeviceInput\":{\"appUUID\":\"app\",\"osDeviceId\":\"5a1e7c0de1d0a1b2\"}"));
        assertTrue(call("unregister").startsWith("Sumo.unregister rejected 902")); // no user is registered now
    }

    @Test
    public void getProfileIsAGetOfTheProfileQuery() throws Exception {
        chargeAndRegister();
        String answer = call("getProfile");
        assertTrue(answer, answer.startsWith("Sumo.getProfile resolved {\"userId\":\"jdoe\"") && answer.contains("\"tags\":[\"night\"]"));
        List<String> gets = sent("getProfile");
        String get = gets.get(gets.size() - 1);
        assertTrue(get, get.startsWith("GET getProfile ") && get.contains("query=query getProfile") && get.contains("\"userId\":\"jdoe\""));
    }

    @Test
    public void getProfileReadsTheUserRegisteredLast() throws Exception {
        chargeAndRegister();
        call("register", new JSONObject().put("userId", "asmith").put("countryCode", "US").put("siteId", "s0100")
                .put("domain", "STOREORCLUB"), true);
        call("getProfile");
        List<String> gets = sent("getProfile");
        assertTrue(requests.toString(), gets.get(gets.size() - 1).contains("\"userId\":\"asmith\""));
    }

    @Test
    public void tagsAreAddedRemovedAndReadAndATagNeedsALetterOrDigit() throws Exception {
        chargeAndRegister();
        assertEquals("Sumo.addTags resolved true", call("addTags", new JSONArray("[\"night\",\"pharmacy\"]")));
        assertEquals("Sumo.removeTags resolved true", call("removeTags", new JSONArray("[\"pharmacy\"]")));
        assertEquals("Sumo.getTags resolved [\"night\"]", call("getTags"));
        assertTrue(sent("registerUserTag").get(0).contains("\"tagInput\":[{\"tagName\":\"night\"},{\"tagName\":\"pharmacy\"}]"));
        assertTrue(sent("deleteUserTag").get(0).contains("\"tags\":[{\"tagName\":\"pharmacy\"}]"));
        assertTrue(call("addTags", new JSONArray("[\"ok\",\"-_-\"]")).startsWith("Sumo.addTags rejected 905: Failed to add tag(s). Invalid tag."));
        assertTrue(call("removeTags", new JSONArray("[\" \"]")).startsWith("Sumo.removeTags rejected 906"));
        assertEquals(2, sent("registerUserTag").size() + sent("deleteUserTag").size()); // refused tags are not sent
    }

    @Test
    public void callsRejectWithTheirCodeBeforeChargeOrRegister() throws Exception {
        assertTrue(call("getTags").startsWith("Sumo.getTags rejected 904: lateinit property sumo"));
        assertEquals("Sumo.charge resolved null", call("charge", new JSONObject().put("appUUID", "app")
                .put("consumerId", "consumer").put("authToken", "iam-1").put("environment", "dev")));
        assertTrue(call("getProfile").startsWith("Sumo.getProfile rejected 903"));
        assertTrue(call("addTags", new JSONArray("[\"night\"]")).startsWith("Sumo.addTags rejected 905"));
        assertTrue(requests.toString(), requests.isEmpty());
    }

    @Test
    public void aSecondRegisterIsAnsweredFromTheCacheAndANewTokenRegistersAgain() throws Exception {
        String first = chargeAndRegister();
        assertEquals(first, call("register", new JSONObject().put("userId", "jdoe").put("countryCode", "US")
                .put("siteId", "s0100").put("domain", "STOREORCLUB"), true));
        assertEquals(1, sent("register").size());
        Robolectric.buildService(SumoFirebaseMessagingService.class).create().get().onNewToken("fcm-token-2");
        for (int i = 0; i < 200 && sent("register").size() < 2; i++) {
            StartApp.IDLE.run();
            Thread.sleep(20);
        }
        assertTrue(requests.toString(), sent("register").get(1).contains("\"deviceToken\":\"fcm-token-2\""));
    }

    @Test
    public void withoutPlayServicesTheMqttServiceAppGivesTheToken() throws Exception {
        System.setProperty("device.playServices", "false");
        String answer = chargeAndRegister();
        assertTrue(answer, answer.contains("\"deliveryType\":\"MQTT\""));
        assertTrue(requests.toString(), sent("register").get(0).matches(".*\"deviceToken\":\"mqtt-[0-9a-f-]+\",\"deliveryType\":\"MQTT\".*"));
    }
}
