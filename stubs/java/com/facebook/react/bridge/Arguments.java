// Stand-in for React Native's bridge (its native core can't run on the JVM): builds the maps and arrays that cross
// to JS, and turns them into JSON and back, as the JS side sees them.
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    public static WritableArray fromList(List<?> list) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (Object value : list) {
            array.values.add(fromJava(value));
        }
        return array;
    }

    public static WritableArray fromArray(Object array) {
        return fromList(java.util.Arrays.asList((Object[]) array));
    }

    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof ReadableMap) return ReadableType.Map;
        return ReadableType.Array;
    }

    private static Object fromJava(Object value) {
        if (value instanceof Map) {
            JavaOnlyMap map = new JavaOnlyMap();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.values.put(String.valueOf(e.getKey()), fromJava(e.getValue()));
            }
            return map;
        }
        if (value instanceof List) return fromList((List<?>) value);
        return value;
    }

    /** A JSON value (JSONObject, JSONArray, string, number, boolean or null) as JS hands it to a native module. */
    public static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            JavaOnlyMap map = new JavaOnlyMap();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.values.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray list = (JSONArray) json;
            JavaOnlyArray array = new JavaOnlyArray();
            for (int i = 0; i < list.length(); i++) {
                array.values.add(fromJson(list.get(i)));
            }
            return array;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /** A value the app sends to JS, as JSON. */
    public static Object toJson(Object value) {
        try {
            if (value instanceof JavaOnlyMap) {
                JSONObject object = new JSONObject();
                for (Map.Entry<String, Object> e : ((JavaOnlyMap) value).values.entrySet()) {
                    object.put(e.getKey(), toJson(e.getValue()));
                }
                return object;
            }
            if (value instanceof JavaOnlyArray) {
                JSONArray array = new JSONArray();
                for (Object item : ((JavaOnlyArray) value).values) {
                    array.put(toJson(item));
                }
                return array;
            }
            return value == null ? JSONObject.NULL : JSONObject.wrap(value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
