/*
 * Turns the finished log map into a Compose at the chosen level, passing the throwable on when
 * present so warn and error entries can include it.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

import java.util.HashMap;

public class Details {
    private final HashMap<String, Object> logMap;
    private Throwable throwable;

    public Details(HashMap<String, Object> logMap) {
        this.logMap = logMap;
    }

    public Details(HashMap<String, Object> logMap, Throwable throwable) {
        this.logMap = logMap;
        this.throwable = throwable;
    }

    public Compose thenComposeWith(LogLevel logLevel) {
        if(throwable != null) {
            return new Compose(logLevel, logMap, throwable);
        }
        return new Compose(logLevel, logMap);
    }

}
