package com.evreren.msdk.internal;

import android.os.Build;

import com.evreren.msdk.PXManager;
import com.evreren.msdk.net.HttpRequests;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Queue;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The SDK's state: its app id, the baked cookies waiting to become its token, the token, and its backend. */
public class SdkState {
    /** The setting that points the SDK at its backend (a base URL). */
    public static final String BACKEND_PROPERTY = "com.evreren.msdk.backend";
    private static final String DEFAULT_BACKEND = "https://collector.evreren.com";
    public static final String AUTHORIZATION_HEADER = "X-PX-AUTHORIZATION";

    private static final SdkState instance = new SdkState();

    private final Queue<CallParams> requestQueue = new ArrayDeque<>();
    private final OkHttpClient client = new OkHttpClient();
    private String appId;
    private String token;

    public static SdkState getInstance() {
        return instance;
    }

    public Queue<CallParams> getRequestQueue() {
        return requestQueue;
    }

    /** A new session: no token until the backend bakes one. */
    public synchronized void reset(String appId) {
        this.appId = appId;
        token = null;
        requestQueue.clear();
    }

    /** The newest baked cookie becomes the token ("index:value"); a changed token makes new headers. */
    public void updateToken() {
        CallParams latest = null;
        synchronized (this) {
            for (CallParams params; (params = requestQueue.poll()) != null; ) {
                latest = params;
            }
            if (latest == null || (latest.cookieIndex + ":" + latest.url).equals(token)) {
                return;
            }
            token = latest.cookieIndex + ":" + latest.url;
        }
        PXManager.getInstance().onNewHeaders(headers());
    }

    public synchronized HashMap<String, String> headers() {
        HashMap<String, String> headers = new HashMap<>();
        if (token != null) {
            headers.put(AUTHORIZATION_HEADER, token);
        }
        return headers;
    }

    public static String backendUrl(String path) {
        return System.getProperty(BACKEND_PROPERTY, DEFAULT_BACKEND) + path;
    }

    /** Posts the form fields (name, value, ...) with the app id, model and token; the answer's commands go to PXManager. */
    public void post(String url, String... fields) {
        FormBody.Builder form = new FormBody.Builder().add("appId", appId).add("model", Build.MODEL);
        synchronized (this) {
            if (token != null) {
                form.add("token", token);
            }
        }
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        HttpRequests.enqueue(client.newCall(request), PXManager.getInstance().answers());
    }
}
