/*
 * React Native module that gives JavaScript two promise-based calls into PXManager. verifyResponse
 * turns a JS map into a JSON string and passes it to PXManager.checkError. It settles the promise
 * at once when the enforcement is NOT_PX_BLOCK; otherwise it hands the result to handleResponse
 * and settles from that callback. getHttpHeaders copies PXManager's current headers into a JS map.
 * The two private converters call each other recursively to turn nested maps and arrays into JSON.
 */
package com.miroro.wrs.faas;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.evreren.msdk.ActionResultCallback;
import com.evreren.msdk.PXManager;
import com.evreren.msdk.PXResponse;

import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PXBridge extends ReactContextBaseJavaModule {

    public PXBridge(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // JavaScript looks this module up by this exact string, so renaming it breaks every
        // caller.
        return "PXBridge";
    }

    @ReactMethod
    public void verifyResponse(ReadableMap body, final Promise promise) {

        String content ;

        // On a JSONException, checkError still gets the map's own string form rather than no
        // content at all.
        try {
            content = convertMapToJson(body).toString();
        } catch (JSONException e) {
            content = body.toString();
        }

        PXResponse pxResponse = PXManager.checkError(content);

        // The enforcement enum is compared by constant name, so only the exact constant
        // NOT_PX_BLOCK takes the early path.
        String enforcement = pxResponse.enforcement().name();

        if (enforcement.equals("NOT_PX_BLOCK")) {
            promise.resolve("NotPXBlock");
            return;
        } else {
            // Each callback settles the promise once. A network failure resolves with "failure"
            // instead of rejecting, so JavaScript must test the string. Only closing the block
            // window rejects, with code "error".
            PXManager.handleResponse(pxResponse, new ActionResultCallback() {
                @Override
                public void onSuccess() {
                    System.out.println("onSuccess called ....");
                    promise.resolve("success");
                }
                @Override
                public void onFailure(IOException exception) {
                    promise.resolve("failure");
                }
                @Override
                public void onBlockWindowClosed() {
                    promise.reject("error", "Block Window Closed");
                }
            });
        }
    }

    @ReactMethod
    public void getHttpHeaders(Promise promise) {
        // Every header is copied as a string pair; an empty header map resolves to an empty JS
        // object.
        Map<String, String> nativeHeaders = PXManager.httpHeaders();

        WritableMap headerMap = Arguments.createMap();

        for (Map.Entry<String, String> entry : nativeHeaders.entrySet()) {
            headerMap.putString(entry.getKey(), entry.getValue());
        }
        promise.resolve(headerMap);
    }

    /**
     * Walks every key and maps its React type to the matching JSON value, recursing into nested
     * maps and arrays. Numbers are always read as double. For example, {a: 1, b: [true, null]}
     * becomes a=1.0 and b=[true, NULL]. A NaN or infinite number makes the JSON put throw
     * JSONException, which verifyResponse catches.
     */
    private static JSONObject convertMapToJson(ReadableMap readableMap) throws JSONException {
        JSONObject object = new JSONObject();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    object.put(key, JSONObject.NULL);
                    break;
                case Boolean:
                    object.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    object.put(key, readableMap.getDouble(key));
                    break;
                case String:
                    object.put(key, readableMap.getString(key));
                    break;
                case Map:
                    object.put(key, convertMapToJson(readableMap.getMap(key)));
                    break;
                case Array:
                    object.put(key, convertArrayToJson(readableMap.getArray(key)));
                    break;
            }
        }
        return object;
    }

    /**
     * Same type mapping as convertMapToJson, applied by index so the order of elements is kept. It
     * throws JSONException on the same non-finite numbers.
     */
    private static JSONArray convertArrayToJson(ReadableArray readableArray) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < readableArray.size(); i++) {
            switch (readableArray.getType(i)) {
                case Null:
                    array.put(JSONObject.NULL);
                    break;
                case Boolean:
                    array.put(readableArray.getBoolean(i));
                    break;
                case Number:
                    array.put(readableArray.getDouble(i));
                    break;
                case String:
                    array.put(readableArray.getString(i));
                    break;
                case Map:
                    array.put(convertMapToJson(readableArray.getMap(i)));
                    break;
                case Array:
                    array.put(convertArrayToJson(readableArray.getArray(i)));
                    break;
            }
        }
        return array;
    }
}
