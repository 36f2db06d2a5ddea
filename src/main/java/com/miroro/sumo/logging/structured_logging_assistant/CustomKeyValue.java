/*
 * Adds caller-chosen entries to the shared log map and returns an OptionalLog over that same map,
 * keeping any throwable.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

import java.util.HashMap;

public class CustomKeyValue {
    private final HashMap<String, Object> logMap;
    private Throwable throwable;

    public CustomKeyValue(HashMap<String, Object> logMap) {
        this.logMap = logMap;
    }

    public CustomKeyValue(HashMap<String, Object> logMap, Throwable throwable) {
        this.logMap = logMap;
        this.throwable = throwable;
    }

    public OptionalLog andCustomEvent(String key, Object value) {
        // A key equal to a built-in one such as action or details overwrites that entry, and
        // putAll below does the same for every clashing key.
        logMap.put(key, value);
        if(throwable != null) return new OptionalLog(logMap, throwable);

        return new OptionalLog(logMap);
    }

    public OptionalLog andCustomEvents(HashMap<String, Object> customValues) {
        logMap.putAll(customValues);
        if(throwable != null) return new OptionalLog(logMap, throwable);

        return new OptionalLog(logMap);
    }
}
