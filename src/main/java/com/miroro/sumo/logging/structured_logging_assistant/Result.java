/*
 * Writes a details entry holding the message, either alone or merged into a caller's map, and
 * returns an OptionalLog; overloads taking a Throwable keep it only when it is not null.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

import java.util.HashMap;

public class Result {
    private final HashMap<String, Object> logMap;

    public Result(HashMap<String, Object> logMap) {
        this.logMap = logMap;
    }

    public OptionalLog andDetails(String message) {
        createDetailsMap(message);
        return new OptionalLog(logMap);
    }

    public OptionalLog andDetails(String message, HashMap<String, Object> details) {
        createDetailsMap(message, details);
        return new OptionalLog(logMap);
    }

    public OptionalLog andDetails(String message, Throwable throwable) {
        createDetailsMap(message);
        if(throwable != null) {
            return new OptionalLog(logMap, throwable);
        }

        return new OptionalLog(logMap);
    }

    public OptionalLog andDetails(String message, HashMap<String, Object> details, Throwable throwable) {
        createDetailsMap(message, details);
        if(throwable != null) {
            return new OptionalLog(logMap, throwable);
        }

        return new OptionalLog(logMap);
    }

    private void createDetailsMap(String message) {
        // The message-only form stores a fresh map of strings under details, which Compose later
        // casts when it adds a stack trace at warn.
        HashMap<String, String> detailsMap = new HashMap<>();
        detailsMap.put(Keys.message.name(), message);
        logMap.put(Keys.details.name(), detailsMap);
    }

    private void createDetailsMap(String message, HashMap<String, Object> details) {
        // The caller's map is changed in place and stored by reference, so any message key it
        // already holds is overwritten and later changes to it still show in the entry.
        details.put(Keys.message.name(), message);
        logMap.put(Keys.details.name(), details);
    }
}
