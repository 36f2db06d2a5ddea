/*
 * Step reached once details are set: custom entries can be added any number of times, each call
 * returning a new OptionalLog over the same map, and andAddCorrelationId then leads on to Details
 * and Compose.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

import java.util.HashMap;

public class OptionalLog {
    private final HashMap<String, Object> logMap;
    private Throwable throwable;

    public OptionalLog(HashMap<String, Object> logMap) {
        this.logMap = logMap;
    }

    public OptionalLog(HashMap<String, Object> logMap, Throwable throwable) {
        this.logMap = logMap;
        this.throwable = throwable;
    }

    public OptionalLog andCustomKeyValue(String customKey, String value) {
        // The throwable is wrapped again on every call so it survives any number of custom-value
        // steps.
        CustomKeyValue customKeyValue = (throwable != null) ? new CustomKeyValue(logMap, throwable)
                : new CustomKeyValue(logMap);
        return customKeyValue.andCustomEvent(customKey, value);
    }

    public OptionalLog andCustomKeyValues(HashMap<String, Object> customValues) {
        CustomKeyValue customKeyValues = (throwable != null) ? new CustomKeyValue(logMap, throwable)
                : new CustomKeyValue(logMap);
        return customKeyValues.andCustomEvents(customValues);
    }

    public Details andAddCorrelationId(String correlationId) {
        logMap.put(Keys.correlationId.name(), correlationId);
        if (throwable != null) {
            return new Details(logMap, throwable);
        }
        return new Details(logMap);
    }
}
