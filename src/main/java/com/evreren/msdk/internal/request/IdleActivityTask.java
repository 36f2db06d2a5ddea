package com.evreren.msdk.internal.request;

import com.evreren.msdk.internal.SdkState;

/** Tells the backend that the app is still there when the token is due for renewal; it answers with a new bake. */
public class IdleActivityTask {
    public IdleActivityTask() {
        SdkState.getInstance().post(SdkState.backendUrl("/api/v1/idle"));
    }
}
