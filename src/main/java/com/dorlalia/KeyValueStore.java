/*
 * Wraps one private SharedPreferences file so string values can be saved, read back with a
 * fallback, and all removed.
 */
package com.dorlalia;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Stores key-value pairs locally using SharedPreferences
 */
public class KeyValueStore {

    private static final String fileName = "GIF2KeyValueStore";

    private SharedPreferences sharedPreferences;

    public KeyValueStore(Context context) {
        // Using the application context keeps the store from holding a short-lived caller context
        // such as an Activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Store key-value pair
     */
    public void store(final String key, final String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Retrieve value using key
     */
    public String retrieve(final String key, final String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Clear all keys
     */
    public boolean clear() {
        try {
            Set<String> keys = sharedPreferences.getAll().keySet();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
            // True only means the removals were queued, since apply writes to disk in the
            // background and reports no failure.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
