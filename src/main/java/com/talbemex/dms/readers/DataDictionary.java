package com.talbemex.dms.readers;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values a reader records about a payload (its region, timings, ...).
 */
public class DataDictionary
{
    private final Map<String, Object> values = new HashMap<>();

    public Object getValue(String key)
    {
        return values.get(key);
    }

    public void setValue(String key, Object value)
    {
        values.put(key, value);
    }

    public Map<String, Object> getMap()
    {
        return values;
    }

    public DataDictionary copy()
    {
        DataDictionary copy = new DataDictionary();
        copy.values.putAll(values);
        return copy;
    }

    public void clear()
    {
        values.clear();
    }
}
