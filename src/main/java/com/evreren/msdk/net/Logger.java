package com.evreren.msdk.net;

import android.util.Log;

/** The SDK's log: write(level, msg) with Android's log levels (4 info, 5 warn, 6 error). */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
    }

    public void write(int level, String msg) {
        Log.println(level, tag, msg);
    }
}
