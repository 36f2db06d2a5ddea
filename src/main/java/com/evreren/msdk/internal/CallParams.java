package com.evreren.msdk.internal;

/** A baked cookie: its index (_px 1, _px2 2, _px3 3), value, lifetime, and when it must be renewed. */
public class CallParams {
    public final int cookieIndex;
    public final String url;
    public final int timeout;
    public final boolean secure;
    public final int retries;
    /** When the cookie must be renewed, in seconds since the epoch. */
    public final long fireDate;

    public CallParams(int cookieIndex, String url, int timeout, boolean secure, int retries) {
        this.cookieIndex = cookieIndex;
        this.url = url;
        this.timeout = timeout;
        this.secure = secure;
        this.retries = retries;
        this.fireDate = System.currentTimeMillis() / 1000 + timeout;
    }
}
