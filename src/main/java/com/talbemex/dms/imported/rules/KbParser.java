package com.talbemex.dms.imported.rules;

import org.json.JSONException;

/**
 * Parses a camera settings KB (its header and device rules).
 */
class KbParser
{
    private static SettingsSection lastParsed;

    /**
     * Forgets the last KB parsed, before a new one is downloaded.
     */
    static synchronized void beforeDownload()
    {
        lastParsed = null;
    }

    /**
     * The KB's rules, or null when it is not a valid KB.
     */
    static synchronized SettingsSection parse(String kb)
    {
        try
        {
            lastParsed = new RuleSetParser().parseRules(kb);
        }
        catch (JSONException e)
        {
            lastParsed = null;
        }
        return lastParsed;
    }
}
