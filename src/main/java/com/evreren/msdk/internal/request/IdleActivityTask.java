package com.evreren.msdk.internal.request;

/** Tells the backend that the app is still there, when the token is due for renewal. */
public class IdleActivityTask {
    public IdleActivityTask() {
    }
}
