/*
 * Final step of the logging chain, holding the accumulated map, level and optional throwable, and
 * writing one entry when andLog() is called. The entry always goes to Timber; for debug, info,
 * warn and error it is also sent to the remote logger kept in Entry when that logger exists and
 * Configuration allows the level.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

import java.util.HashMap;

import timber.log.Timber;

public class Compose {
    private LogLevel logLevel;
    private Throwable throwable;
    private HashMap<String, Object> logMap;
    private String tag;
    private boolean sent;
    private final Configuration configuration;

    public Compose(LogLevel logLevel, HashMap<String, Object> logMap) {
        configuration = Configuration.getInstance();
        init(logLevel, logMap);
        sent = false;
    }

    public Compose(LogLevel logLevel, HashMap<String, Object> logMap, Throwable throwable) {
        configuration = Configuration.getInstance();
        init(logLevel, logMap);
        this.throwable = throwable;
        sent = false;
    }

    private void init(LogLevel logLevel, HashMap<String, Object> logMap) {
        this.logLevel = logLevel;
        // The tag is removed from the map so it travels only as the Timber tag and the remote
        // logger's tag argument, not repeated inside the logged text.
        tag = (String) logMap.remove(Keys.tag.name());
        this.logMap = logMap;
    }

    public void andLog() {
        // Timber.tag applies to the next Timber call only, which is the one made inside the switch
        // below.
        Timber.tag(tag);
        switch (logLevel){
            case error:
                Timber.e(throwable, logMap.toString());
                if(shouldLogToRemote(logLevel)) Entry.ssLogger.e(tag, "", logMap);
                break;
            case warn:
                Timber.w(throwable, logMap.toString());
                if(shouldLogToRemote(logLevel)) {
                    // At warn the throwable's stack trace is copied into the details map first,
                    // because the remote call receives only the map.
                    addErrorToLogMap();
                    Entry.ssLogger.w(tag, "", logMap);
                }
                break;
            case info:
                Timber.i(logMap.toString());
                if(shouldLogToRemote(logLevel)) Entry.ssLogger.i(tag, "", logMap);
                break;
            case debug:
                Timber.d(logMap.toString());
                if(shouldLogToRemote(logLevel)) Entry.ssLogger.d(tag, "", logMap);
                break;
            case trace:
            default:
                // Trace, and any level not matched above, is written locally at verbose and never
                // sent remotely.
                Timber.v(logMap.toString());
                break;
        }
        sent = true;
    }

    private boolean shouldLogToRemote(LogLevel logLevel) {
        return Entry.ssLogger != null && configuration.canPublish(logLevel);
    }

    private void addErrorToLogMap() {
        if(throwable != null) {
            // The cast is unchecked: a details map built by Result from a message alone is a
            // HashMap of strings and still passes, since generic types are erased at runtime.
            HashMap<String, Object> detailsMap = (HashMap<String, Object>) logMap.get(Keys.details.name());
            if(detailsMap != null) {
                detailsMap.put(Keys.error.name(), android.util.Log.getStackTraceString(throwable));
                logMap.put(Keys.details.name(), detailsMap);
            } else {
                Timber.e("Failed to add %s=%s to splunk log. detailsMap=%s", Keys.error.name(), android.util.Log.getStackTraceString(throwable), detailsMap);
            }
        }
    }

    public HashMap<String, Object> getLogMap() {
        return logMap;
    }

    public String getTag() {
        return tag;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isSent() {
        return sent;
    }

}
