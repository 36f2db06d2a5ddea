/*
 * Process-wide singleton deciding which levels reach the remote logger, by ranking the five
 * LogLevels from trace 0 to error 4 and comparing each against a settable threshold that starts at
 * info.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

import java.util.HashMap;
import java.util.Map;

public class Configuration {
    private static Configuration instance;
    private LogLevelOrder defaultLogLevel;

    private Configuration() {
        logLevelMap.put(LogLevel.trace.name(), new LogLevelOrder(LogLevel.trace, 0));
        logLevelMap.put(LogLevel.debug.name(), new LogLevelOrder(LogLevel.debug, 1));
        logLevelMap.put(LogLevel.info.name(), new LogLevelOrder(LogLevel.info, 2));
        logLevelMap.put(LogLevel.warn.name(), new LogLevelOrder(LogLevel.warn, 3));
        logLevelMap.put(LogLevel.error.name(), new LogLevelOrder(LogLevel.error, 4));

        defaultLogLevel = LogLevelOrder.getDefaultLogLevelOrder(); // info
    }

    /**
     * Field initializers run before the constructor body regardless of where they appear, so this
     * map already exists when the constructor fills it.
     */
    private final Map<String, LogLevelOrder> logLevelMap = new HashMap<>();

    public static Configuration getInstance() {
        if(instance == null) instance = new Configuration();
        return instance;
    }

    public void setDefaultLogLevel(String logLevel) {
        // The name is lower-cased before lookup, and an unknown name leaves the threshold
        // unchanged; a null string throws NullPointerException.
        if(logLevelMap.containsKey(logLevel.toLowerCase()))
            defaultLogLevel = logLevelMap.get(logLevel.toLowerCase());
    }

    public void setDefaultLogLevel(LogLevel logLevel) {
        defaultLogLevel = logLevelMap.get(logLevel.name());
    }

    public void setDefaultLogLevel(LogLevelOrder logLevelOrder) {
        defaultLogLevel = logLevelOrder;
    }

    public LogLevelOrder getDefaultLogLevel() {
        return defaultLogLevel;
    }

    public boolean canPublish(LogLevel logLevelToPublsih) {
        if(logLevelMap.containsKey(logLevelToPublsih.name())) {
            // A level publishes when its rank is at or above the threshold: with the default info
            // (2), warn (3) passes and debug (1) does not.
            return logLevelMap.get(logLevelToPublsih.name()).order >= defaultLogLevel.order;
        }

        return (defaultLogLevel.order == LogLevelOrder.getDefaultLogLevelOrder().order);
    }

    static class LogLevelOrder {
         final LogLevel logLevel;
         final int order;

        public LogLevelOrder(LogLevel logLevel, int order) {
            this.logLevel = logLevel;
            this.order = order;
        }

        public static LogLevelOrder getDefaultLogLevelOrder() {
            return new LogLevelOrder(LogLevel.info, 2);
        }
    }
}
