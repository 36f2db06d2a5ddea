package com.talbemex.dms.readers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named options for the readers (e.g. "TraditionalBarcodeReadDistance" = "Distance_Far").
 */
public class ReaderOptions
{
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setValue(String key, String value)
    {
        values.put(key, value);
    }

    public String getValue(String key)
    {
        return values.get(key);
    }

    public Set<String> getKeys()
    {
        return values.keySet();
    }

    /**
     * Whether the options hold the key with exactly the value.
     */
    public static boolean isOptionSet(ReaderOptions options, String key, String value)
    {
        return options != null && value.equals(options.getValue(key));
    }

    public static String getStringValue(ReaderOptions options, String key, String defaultValue)
    {
        String value = options != null ? options.getValue(key) : null;
        return value != null ? value : defaultValue;
    }

    /**
     * The option's integer value, the default when it is absent or not a number.
     */
    public static int getIntegerValue(ReaderOptions options, String key, int defaultValue)
    {
        try
        {
            return Integer.parseInt(getStringValue(options, key, String.valueOf(defaultValue)));
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }
}
