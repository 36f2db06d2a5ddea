/*
 * Static start of the logging chain: makeANoteOf() opens a LogUtil tagged with a caller's file
 * name, and ssLogger is the remote sink Compose checks.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

import android.content.Context;

import com.miroro.amp.streamsplitterlogger.Logger;

public class Entry {
    static Logger ssLogger;

    private static String getTag() {
        int callers = 4;
        // Reads frame index 4 (4 - 1 + 1), so the tag depends on exact call depth; calling getTag
        // from outside makeANoteOf picks a different frame.
        return Thread.currentThread().getStackTrace()[callers-1+1].getFileName();
    }

    public static LogUtil makeANoteOf() {
        return new LogUtil(getTag());
    }

    public static void createSplunkLogger(Context context, String initSLTEndpoint, int maxFileSize, int maxEventNum) {
        // A later call reconfigures the existing logger instead of replacing it.
        if(ssLogger == null) {
            ssLogger = new Logger(initSLTEndpoint, context, maxEventNum, maxFileSize);
        } else {
            ssLogger.updateLogger(initSLTEndpoint, maxEventNum, maxFileSize);
        }
    }

    public static void logImmediate() {
        ssLogger.burn();
    }
}
