package com.evreren.msdk;

import java.util.HashMap;

/** Called each time the SDK's HTTP headers change. */
public interface NewHeadersCallback {
    void onNewHeaders(HashMap<String, String> headers);
}
