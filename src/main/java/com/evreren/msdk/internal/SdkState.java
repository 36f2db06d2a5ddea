package com.evreren.msdk.internal;

import java.util.ArrayDeque;
import java.util.Queue;

/** The SDK's state: the baked cookies waiting to become its token, and the token. */
public class SdkState {
    private static final SdkState instance = new SdkState();

    private final Queue<CallParams> requestQueue = new ArrayDeque<>();

    public static SdkState getInstance() {
        return instance;
    }

    public Queue<CallParams> getRequestQueue() {
        return requestQueue;
    }

    public void updateToken() {
    }
}
