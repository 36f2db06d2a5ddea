/*
 * Reads three lists of strings from the "matches", "contains" and "startsWith" keys of a JSON
 * object, once, in the constructor. The getters hand back those same lists.
 */
package com.talbemex.dms.imported.rules;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringMatcher {
    private List<String> matches;
    private List<String> contains;
    private List<String> startsWith;

    StringMatcher(JSONObject object) {
        // All three arrays are fetched through the same KbCache helper, so each key is treated
        // identically.
        JSONArray matches = KbCache.optArray("matches", object);
        JSONArray contains = KbCache.optArray("contains", object);
        JSONArray startsWith = KbCache.optArray("startsWith", object);

        // Each array becomes a string list through one shared conversion.
        this.matches = KbCache.toStringList(matches);
        this.contains = KbCache.toStringList(contains);
        this.startsWith = KbCache.toStringList(startsWith);
    }

    public List<String> getContains() {
        return contains;
    }

    public List<String> getMatches() {
        return matches;
    }

    public List<String> getStartsWith() {
        return startsWith;
    }
}
