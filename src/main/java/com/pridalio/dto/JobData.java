package com.pridalio.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * The input of a job: named values, as a worker's Data holds them.
 */
public class JobData {

    private final Map<String, Long> longs = new HashMap<>();

    public JobData putLong(String key, long value) {
        longs.put(key, value);
        return this;
    }

    public long getLong(String key, long defaultValue) {
        Long value = longs.get(key);
        return value != null ? value : defaultValue;
    }
}
