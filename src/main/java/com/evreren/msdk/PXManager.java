package com.evreren.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The bot-defence SDK's entry point. */
public class PXManager {
    private static final PXManager instance = new PXManager();

    private NewHeadersCallback newHeadersCallback;
    private ManagerReadyCallback managerReadyCallback;

    public static PXManager getInstance() {
        return instance;
    }

    public PXManager setNewHeadersCallback(NewHeadersCallback callback) {
        newHeadersCallback = callback;
        return this;
    }

    public PXManager setManagerReadyCallback(ManagerReadyCallback callback) {
        managerReadyCallback = callback;
        return this;
    }

    public void start(Context context, String appId) {
    }

    public static PXResponse checkError(String body) {
        return new PXResponse(PXResponse.EnforcementType.NOT_PX_BLOCK);
    }

    public static void handleResponse(PXResponse response, ActionResultCallback callback) {
    }

    public static Map<String, String> httpHeaders() {
        return new HashMap<>();
    }
}
