/*
 * Stores any object in SharedPreferences as a Gson JSON string under a key and reads it back by
 * class. Writes use edit() and then apply(), so they are committed asynchronously. Each read
 * parses the stored string again.
 */
package com.miroro.sumo.common.data

import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import java.lang.reflect.Type

class SharedPreferencesSource(var sharedPreferences: SharedPreferences) {
    /**
     * Returns the JSON that was written, so the caller can reuse it without serialising a second
     * time.
     */
    fun putObject(key: String, `object`: Any): String {
        val jsonObject: String = objectToJson(`object`)
        putObjectInSharedPreferences(key, jsonObject)
        return jsonObject
    }

    private fun objectToJson(`object`: Any): String {
        return Gson().toJson(`object`)
    }

    private fun putObjectInSharedPreferences(key: String, jsonObject: String) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString(key, jsonObject)
        editor.apply()
    }

    fun clear(key: String) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

    val all: Map<String, *>
        get() = sharedPreferences.all

    fun <T> getObject(key: String?, targetClass: Class<*>?): T? {
        val jsonObject = sharedPreferences.getString(key, "")
        // An absent key reads as "", which returns null without parsing; the cast to T is
        // unchecked, so a mismatched targetClass fails only where the result is used.
        return if (TextUtils.isEmpty(jsonObject)) null else Gson().fromJson<Any>(
            jsonObject, targetClass as Type?
        ) as T?
    }

    /**
     * Removes every key in this preferences file, including keys not written by putObject.
     */
    fun clear() {
        val editor: SharedPreferences.Editor = sharedPreferences.edit().clear()
        editor.apply()
    }
}
