package com.pridalio;

import android.net.ConnectivityManager;
import android.os.Environment;

import com.facebook.react.JsCallPlayer;
import com.facebook.react.bridge.ReactContext;
import com.miroro.wrs.faas.StartApp;
import com.pridalio.dao.OfflineDao;
import com.pridalio.databases.HttpApiDatabase;
import com.pridalio.dto.JobData;
import com.pridalio.entities.Offline;
import com.pridalio.jobs.OfflineJob;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RNHttpapiModuleTest {
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private volatile boolean down;
    private volatile int status = 200;
    private volatile String answer = "served";
    private HttpServer server;
    private String url;

    @Before
    public void serve() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (down) throw new IOException("connection dropped");
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String call(String method, Object... args) throws Exception {
        String line = JsCallPlayer.call(StartApp.react(), "RNHttpapi", method, new JSONArray(Arrays.asList(args)), StartApp.IDLE);
        return line.substring(line.indexOf(" resolved ") + 10);
    }

    private JSONObject request(String path, Object... keysAndValues) throws Exception {
        JSONObject request = new JSONObject().put("url", url + path).put("headers", "{}");
        for (int i = 0; i < keysAndValues.length; i += 2) request.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return request;
    }

    private JSONObject awaitOffline(String module, String status, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        JSONObject offline = new JSONArray(call("getOfflineStatus", module)).getJSONObject(0);
        while (!offline.getString("status").equals(status) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            offline = new JSONArray(call("getOfflineStatus", module)).getJSONObject(0);
        }
        return offline;
    }

    private void awaitRetry(String module) throws Exception {
        for (int i = 0; i < 50 && awaitOffline(module, "PENDING", 0).getInt("attempts") == 0; i++) Thread.sleep(100);
    }

    private static <T> T inBackground(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void eachVerbReachesTheServer() throws Exception {
        for (String verb : new String[]{"get", "post", "put", "delete"}) {
            assertEquals("{\"status\":200,\"data\":\"served\"}", call(verb, request("/" + verb)));
        }
        call("request", request("/any", "method", "PUT", "body", "b", "cacheMode", "NO_CACHE"));
        assertEquals(Arrays.asList("GET /get ", "POST /post ", "PUT /put ", "DELETE /delete ", "PUT /any b"), hits);
    }

    @Test
    public void aQueryKeepsItsEmptyValuesAndValuesWithEquals() throws Exception {
        call("get", request("/s?q=&filter=a=b"));
        assertEquals(Arrays.asList("GET /s?q=&filter=a%3Db& "), hits);
    }

    @Test
    public void aCallInFlightWhenTheAppGoesToTheBackgroundStillAnswers() throws Exception {
        ReactContext react = StartApp.react().getCurrentReactContext();
        server.createContext("/away", exchange -> {
            react.onHostPause(); // the user leaves the app while the call is in flight
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("away".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        assertEquals("{\"status\":200,\"data\":\"away\"}", call("get", request("/away")));
    }

    @Test
    public void cacheFirstAnswersFromTheCacheUntilCleared() throws Exception {
        call("get", request("/c", "cacheMode", "CACHE_FIRST"));
        server.stop(0);
        assertEquals("{\"status\":200,\"data\":\"served\"}", call("get", request("/c", "cacheMode", "CACHE_FIRST")));
        assertEquals(500, new JSONObject(call("get", request("/c", "cacheMode", "NO_CACHE"))).getInt("status"));
        call("clearCache");
        assertEquals(500, new JSONObject(call("get", request("/c", "cacheMode", "CACHE_FIRST"))).getInt("status"));
    }

    @Test
    public void networkFirstUsesTheCacheOnlyWithoutNetwork() throws Exception {
        call("get", request("/n", "cacheMode", "NETWORK_FIRST"));
        answer = "newer";
        assertTrue(call("get", request("/n", "cacheMode", "NETWORK_FIRST")).contains("newer"));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertTrue(call("get", request("/n", "cacheMode", "NETWORK_FIRST")).contains("served"));
        assertEquals(2, hits.size());
    }

    @Test
    public void errorAnswersAreNotCached() throws Exception {
        status = 404;
        assertEquals(404, new JSONObject(call("get", request("/e", "cacheMode", "CACHE_FIRST"))).getInt("status"));
        answer = "";
        assertTrue(call("get", request("/e", "cacheMode", "CACHE_FIRST")).startsWith("{\"status\":404,\"data\":\"\","));
        status = 200;
        assertEquals(200, new JSONObject(call("get", request("/e", "cacheMode", "CACHE_FIRST"))).getInt("status"));
    }

    @Test
    public void illegalRequestsAreRefused() throws Exception {
        assertEquals(406, new JSONObject(call("get", new JSONObject().put("headers", "{}"))).getInt("status"));
        assertEquals(406, new JSONObject(call("post", request("/o", "offline", true))).getInt("status"));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 5, 5);
        assertEquals(418, new JSONObject(call("post", request("/o", "offline", true, "module", "m"))).getInt("status"));
        assertTrue(hits.isEmpty());
    }

    @Test
    public void offlineCallIsQueuedThenReplayedByItsWorker() throws Exception {
        JSONObject queued = new JSONObject(call("post", request("/q", "body", "b", "offline", true, "module", "orders")));
        assertEquals(202, queued.getInt("status"));
        long id = new JSONObject(queued.getString("data")).getLong("id");
        assertEquals("SUCCESS", awaitOffline("orders", "SUCCESS", 5000).getString("status"));
        assertEquals(Arrays.asList("POST /q b"), hits);
        assertTrue(JsCallPlayer.printed.stream().anyMatch(l -> l.startsWith("event offline") && l.contains("\\\"id\\\":" + id)));
    }

    @Test
    public void drAnswerGoesToTheDrWorker() throws Exception {
        status = 503;
        answer = "{\"code\":\"DR503\"}";
        call("post", request("/dr", "offline", true, "module", "dr"));
        JSONObject offline = awaitOffline("dr", "DR_IN_PROGRESS", 5000);
        for (int i = 0; i < 50 && offline.getInt("attempts") == 0; i++) offline = awaitOffline("dr", "DR_IN_PROGRESS", 100);
        assertEquals("DR_IN_PROGRESS", offline.getString("status"));
        assertEquals(1, offline.getInt("attempts")); // the DR worker's try, after the offline worker's
        assertEquals(2, hits.size());
    }

    @Test
    public void cancelStopsAQueuedCallOnce() throws Exception {
        JSONObject queued = new JSONObject(call("post", request("/later", "offline", true, "module", "c", "delay", 600000)));
        String id = String.valueOf(new JSONObject(queued.getString("data")).getLong("id"));
        assertEquals("{\"id\":" + id + ",\"isSuccess\":true}", call("cancel", id));
        assertEquals("{\"id\":" + id + ",\"isSuccess\":false}", call("cancel", id));
        assertEquals("CANCELLED", awaitOffline("c", "CANCELLED", 0).getString("status"));
        assertTrue(hits.isEmpty());
    }

    @Test
    public void flushReplaysTheModulesPendingCalls() throws Exception {
        down = true; // the worker's try fails, its retry waits
        call("post", request("/f", "offline", true, "module", "f"));
        call("post", request("/g", "offline", true, "module", "g", "delay", 600000));
        awaitRetry("f");
        down = false;
        assertEquals(1, new JSONArray(call("flush", "f")).length());
        assertEquals("SUCCESS", awaitOffline("f", "SUCCESS", 0).getString("status"));
        assertEquals("PENDING", awaitOffline("g", "PENDING", 0).getString("status"));
        assertTrue(hits.stream().allMatch(hit -> hit.startsWith("POST /f")));
    }

    @Test
    public void periodicJobReplaysPendingCalls() throws Exception {
        down = true;
        call("post", request("/p", "offline", true, "module", "p"));
        awaitRetry("p");
        down = false;
        call("startOfflinePeriodicJob", 1, 1);
        assertEquals("SUCCESS", awaitOffline("p", "SUCCESS", 70000).getString("status"));
        call("stopOfflinePeriodicJob");
    }

    @Test
    public void offlineJobStatusRules() throws Exception {
        call("getOfflineStatus", ""); // the app's start
        OfflineDao dao = HttpApiDatabase.getInstance(RuntimeEnvironment.getApplication()).offlineDao();
        OfflineJob job = OfflineJob.getInstance(RuntimeEnvironment.getApplication());
        String[][] cases = { // status, attempts, answer -> done, status after, requests sent
                {"PENDING", "6", "x", "true", "FAILURE", "0"},
                {"DR_IN_PROGRESS", "12", "x", "true", "FAILURE", "0"},
                {"CANCELLED", "0", "x", "true", "CANCELLED", "0"},
                {"PENDING", "0", "any error", "true", "SUCCESS", "1"},
                {"PENDING", "0", "DR503", "false", "DR_IN_PROGRESS", "1"},
                {"DR_IN_PROGRESS", "3", "DR503", "false", "DR_IN_PROGRESS", "1"}};
        for (String[] c : cases) {
            hits.clear();
            answer = c[2];
            status = c[2].equals("DR503") ? 503 : 500;
            long id = inBackground(() -> dao.insert(new Offline(null, "rules", url + "/r", "POST", "{}", "b", 0,
                    Integer.valueOf(c[1]), false, c[0], null)));
            assertEquals(String.join(",", c), Boolean.valueOf(c[3]), inBackground(() -> job.doWork(new JobData().putLong("id", id))));
            assertEquals(String.join(",", c), c[4], inBackground(() -> dao.getById(id)).getStatus());
            assertEquals(Integer.parseInt(c[5]), hits.size());
        }
    }
}
