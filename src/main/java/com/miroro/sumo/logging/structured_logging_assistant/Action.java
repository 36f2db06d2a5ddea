/*
 * Records the outcome State's name under the result key in the shared log map and hands that same
 * map on to Result.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

import java.util.HashMap;

public class Action {
    private final HashMap<String, Object> logMap;

    public Action(HashMap<String, Object> logMap) {
        this.logMap = logMap;
    }

    public Result withResult(State state) {
        logMap.put(Keys.result.name(), state.name());
        return new Result(logMap);
    }
}
