package com.evreren.msdk;

import java.util.HashMap;

/** Called once the SDK holds its first token, with the HTTP headers that carry it. */
public interface ManagerReadyCallback {
    void onManagerReady(HashMap<String, String> headers);
}
