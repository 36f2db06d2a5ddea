package com.miroro.wrs.faas;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dorlalia.RNDorlaLiaModule;
import com.miroro.sumo.rn.sdk.ReactNativeSumoSdkModule;
import com.miroro.sumo.sumo2_android_sdk.SumoAppObserver;
import com.pridalio.RNHttpapiModule;
import com.miroro.wmbarcode.react.WMBarcodePackage;

import androidx.lifecycle.ProcessLifecycleOwner;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import kotlinx.coroutines.Dispatchers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication, GeneratedComponentManagerHolder {

  // The app's Hilt component (the hand-kept DaggerMainApplication_HiltComponents_SingletonC), found by
  // EntryPointAccessors and the Hilt_* receiver and service through the application.
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerMainApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(this))
          .build());

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      return Arrays.<ReactPackage>asList(new WMBarcodePackage(), new ReactPackage() {
        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
          return Arrays.<NativeModule>asList(
              new PXBridge(reactContext),
              new ReactNativeSumoSdkModule(reactContext, Dispatchers.getMain()),
              new RNDorlaLiaModule(reactContext),
              new RNHttpapiModule(reactContext));
        }

        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
          return Collections.emptyList();
        }
      });
    }
  };

  @Override
  public void onCreate() {
    ((MainApplication_GeneratedInjector) generatedComponent()).injectMainApplication(this);
    super.onCreate();
    ProcessLifecycleOwner.get().getLifecycle().addObserver(new SumoAppObserver(this));
  }

  @Override
  public ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
