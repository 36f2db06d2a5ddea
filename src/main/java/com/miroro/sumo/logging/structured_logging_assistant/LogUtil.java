/*
 * Starts the chain by creating the single LinkedHashMap that every later step fills in insertion
 * order, seeded with the caller's tag.
 */
package com.miroro.sumo.logging.structured_logging_assistant;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class LogUtil {
    private HashMap<String, Object> logMap = new LinkedHashMap<>();

    public LogUtil(String tag) {
        logMap.put(Keys.tag.name(), tag);
    }

    public Action theAction(String action) {
        logMap.put(Keys.action.name(), action);
        return new Action(logMap);
    }
}
