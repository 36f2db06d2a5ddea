/*
 * Stores a correlation id in the shared log map and moves on to Details, carrying the throwable
 * forward only when one was given so Compose later receives it.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

import java.util.HashMap;

public class CorrelationInfo {
    private final HashMap<String, Object> logMap;
    private Throwable throwable;

    public CorrelationInfo(HashMap<String, Object> logMap) {
        this.logMap = logMap;
    }

    public CorrelationInfo(HashMap<String, Object> logMap, Throwable throwable) {
        this.logMap = logMap;
        this.throwable = throwable;
    }

    public Details andAddCorrelationId(String correlationId) {
        logMap.put(Keys.correlationId.name(), correlationId);
        if (throwable != null) {
            return new Details(logMap, throwable);
        }

        return new Details(logMap);
    }
}
