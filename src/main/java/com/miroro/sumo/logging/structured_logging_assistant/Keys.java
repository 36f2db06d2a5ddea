/*
 * Log map keys; entries use name(), so renaming a constant renames its key.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

enum Keys {
    tag("tag"),
    action("action"),
    result("result"),
    message("message"),
    details("details"),
    correlationId("correlationId"),
    error("error");

    Keys(String value) {
    }
}
