/*
 * Log levels, ranked from trace lowest to error highest by Configuration.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

public enum LogLevel {
    trace,
    debug,
    info,
    warn,
    error
}
