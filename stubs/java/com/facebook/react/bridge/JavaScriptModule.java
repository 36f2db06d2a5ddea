// Stand-in for React Native's bridge (its native core can't run on the JVM): only the members the app calls.
package com.facebook.react.bridge;

/** A JS-side module that native code calls through ReactContext.getJSModule. */
public interface JavaScriptModule {
}
