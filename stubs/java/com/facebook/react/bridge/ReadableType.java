// Stand-in for React Native's bridge (its native core can't run on the JVM): only the members the app calls.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
