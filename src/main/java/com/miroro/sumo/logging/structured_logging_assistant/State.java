/*
 * Outcomes, stored by their name() under the result key.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

public enum State {
    success("success"),
    error("error"),
    failed("failed"),
    aborted("aborted");

    State(String value) {

    }
}
