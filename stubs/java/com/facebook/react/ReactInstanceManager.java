// Stand-in for React Native's ReactInstanceManager: creates the modules and view managers of the app's packages
// in one ReactApplicationContext, and tells them the host activity's lifecycle.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext reactContext;
    final Map<String, NativeModule> modules = new LinkedHashMap<>();
    final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public synchronized ReactApplicationContext getCurrentReactContext() {
        if (reactContext == null) {
            reactContext = new ReactApplicationContext(application);
            for (ReactPackage reactPackage : packages) {
                for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                    modules.put(module.getName(), module);
                }
                for (ViewManager manager : reactPackage.createViewManagers(reactContext)) {
                    viewManagers.put(manager.getName(), manager);
                }
            }
            for (NativeModule module : modules.values()) {
                module.initialize();
            }
        }
        return reactContext;
    }
}
