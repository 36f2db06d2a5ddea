/*
 * Manages the native "WMScannerView" component, in which each instance is a TalbemexScannerView
 * configured from JavaScript props. The manager is the ScanReceiver handed to every view, so views
 * call onScanReceived and onScanError here. Those methods forward each event to JavaScript as a
 * bubbling onScanReceived or onScanError event, keyed by the view id. Permission results and host
 * resume and pause reach only the most recently created view, which is kept in
 * permissionEventSubscriber and lifecycleEventSubscriber. Creating a view requests the camera
 * permission when it is not yet granted and the activity can make the request.
 */
package com.miroro.wmbarcode.react;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.miroro.LifecycleEventSubscriber;
import com.miroro.PermissionEventSubscriber;
import com.miroro.ScanReceiver;
import com.miroro.barcodescanner.TalbemexScannerView;
import com.miroro.barcodescanner.haptics.HapticFeedbackType;
import com.miroro.barcodescanner.haptics.HapticsFeedbackConfig;

import java.util.Map;

public class WMScannerViewManager
    extends SimpleViewManager<TalbemexScannerView> implements ScanReceiver, PermissionListener, LifecycleEventListener {

  /**
   * The context of the newest view, kept so onDropViewInstance can remove this manager's lifecycle
   * listener from it.
   */
  private ThemedReactContext themedReactContext;
  /**
   * Both subscriber fields point at the newest view only. Once a new view is created, earlier
   * views stop receiving permission and lifecycle callbacks.
   */
  private PermissionEventSubscriber permissionEventSubscriber;
  private LifecycleEventSubscriber lifecycleEventSubscriber;

  @Override
  protected TalbemexScannerView createViewInstance (ThemedReactContext context) {
    Activity activity = context.getCurrentActivity();
    TalbemexScannerView scannerView = new TalbemexScannerView(context, activity, this);
    themedReactContext = context;
    permissionEventSubscriber = scannerView;
    lifecycleEventSubscriber = scannerView;
    context.addLifecycleEventListener(this);

    // The request is made only when the camera is not granted and the host activity implements
    // PermissionAwareActivity; otherwise the view is returned without asking. The result comes
    // back through onRequestPermissionsResult with the same request code.
    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
            activity instanceof PermissionAwareActivity)
    {
      PermissionAwareActivity react_activity = (PermissionAwareActivity)activity;
      react_activity.requestPermissions(new String[] { Manifest.permission.CAMERA }, 8888, this);
    }

    return scannerView;
  }

  @Override
  public Map<String, Object> getExportedCustomBubblingEventTypeConstants () {
    // Maps the event names passed to receiveEvent to the JavaScript props onScanReceived and
    // onScanError. The keys must match the names used in onScanReceived and onScanError below.
    return MapBuilder.<String, Object>builder()
      .put(
        "scanReceived",
        MapBuilder.of(
          "phasedRegistrationNames",
          MapBuilder.of("bubbled", "onScanReceived")))
      .put(
        "scanError",
        MapBuilder.of(
          "phasedRegistrationNames",
          MapBuilder.of("bubbled", "onScanError")))
      .build();
  }

  @Override
  public void onDropViewInstance (TalbemexScannerView view) {
    super.onDropViewInstance(view);
    // a view created after this one keeps the events
    if (lifecycleEventSubscriber == view) {
      permissionEventSubscriber = null;
      lifecycleEventSubscriber = null;

      if (themedReactContext != null) {
        themedReactContext.removeLifecycleEventListener(this);
        themedReactContext = null;
      }
    }

    // This runs for every dropped view, newest or not, so each view's feedback is disabled and its
    // onDestroy is called.
    view.disableHapticsFeedback();
    view.onDestroy();
  }

  @Override
  public String getName () {
    return "WMScannerView";
  }

  @Override
  public boolean onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
    // Results go to the newest view only. Once that view has been dropped, they are ignored.
    if (permissionEventSubscriber != null)
      permissionEventSubscriber.onRequestPermissionsResult(requestCode, permissions, grantResults);
    return true;
  }

  //region ScanReceiver Implementation
  @Override
  public void onScanReceived (Context context, int viewId, String type, String scan) {
    // The event is sent only when the context is a ReactContext; otherwise the scan is dropped.
    // The viewId routes the {type, value} map to that view's onScanReceived prop.
    if (context instanceof ReactContext) {
      ReactContext reactContext = (ReactContext)context;
      WritableMap data = Arguments.createMap();
      data.putString("type", type);
      data.putString("value", scan);

      reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
        viewId,
        "scanReceived",
        data);
    }
  }

  @Override
  public void onScanError (Context context, int viewId, String code, String description) {
    // Error events follow the same rule, carrying {code, description} to the view's onScanError
    // prop.
    if (context instanceof ReactContext) {
      ReactContext reactContext = (ReactContext)context;
      WritableMap data = Arguments.createMap();
      data.putString("code", code);
      data.putString("description", description);

      reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
        viewId,
        "scanError",
        data);
    }
  }
  //endregion

  //region LifecycleEventListener Implementation
  @Override
  public void onHostResume () {
    // Only resume and pause reach the view. onHostDestroy does nothing, because teardown happens
    // in onDropViewInstance.
    if (lifecycleEventSubscriber != null)
      lifecycleEventSubscriber.onResume();
  }

  @Override
  public void onHostPause () {
    if (lifecycleEventSubscriber != null)
      lifecycleEventSubscriber.onPause();
  }

  @Override
  public void onHostDestroy () {

  }
  //endregion

  //region ReactProp Calls
  @ReactProp(name = "isTorchOn")
  public void setIsTorchOn (TalbemexScannerView view, boolean isTorchOn) {
    view.setIsTorchOn(isTorchOn);
  }

  @ReactProp(name = "isDetectionEnabled")
  public void setIsDetectionEnabled (TalbemexScannerView view, boolean isDetectionEnabled) {
    view.setIsDetectionEnabled(isDetectionEnabled);
  }

  @ReactProp(name = "mode")
  public void setScanMode (TalbemexScannerView view, String mode) {
    view.setScanMode(mode);
  }

  @ReactProp(name = "config")
  public void setConfig(TalbemexScannerView view, ReadableMap config) {
    // Each option falls back to a default when config is null, the key is missing, or the value
    // has the wrong type: false for both flags and null for the throttle interval. For example,
    // {crossHairEnabled: "yes"} gives false.
    boolean isCrossHairEnabled = config != null && config.hasKey("crossHairEnabled") && config.getType("crossHairEnabled") == ReadableType.Boolean ? config.getBoolean("crossHairEnabled") : false;
    boolean isGuidanceViewEnabled = config != null && config.hasKey("guidanceViewEnabled") && config.getType("guidanceViewEnabled") == ReadableType.Boolean ? config.getBoolean("guidanceViewEnabled") : false;
    Double throttleIntervalInMillis = (config != null && config.hasKey("throttleIntervalInMillis") && config.getType("throttleIntervalInMillis") == ReadableType.Number ? config.getDouble("throttleIntervalInMillis") : null);

    view.setConfig(isCrossHairEnabled, isGuidanceViewEnabled, throttleIntervalInMillis);
  }

  @ReactProp(name = "feedback")
  public void setHapticsConfig(TalbemexScannerView view, ReadableMap config) {
    // Feedback is set up only when enabled is the boolean true. A null map, a missing or
    // non-boolean enabled, or false all disable it. When enabled is true but no config map is
    // given, the view receives a null config.
    if (config != null && (config.hasKey("enabled") && config.getType("enabled") == ReadableType.Boolean ? config.getBoolean("enabled") : false)) {
      ReadableMap configData = config.hasKey("config") && config.getType("config") == ReadableType.Map ? config.getMap("config") : null;

      if (configData != null) {
        // Missing or non-string entries become null and are still passed on to getByVal and the
        // config.
        String haptic = configData.hasKey("hapticType") && configData.getType("hapticType") == ReadableType.String ? configData.getString("hapticType") : null;
        String audio = configData.hasKey("audioFilePath") && configData.getType("audioFilePath") == ReadableType.String ? configData.getString("audioFilePath") : null;
        HapticFeedbackType hapticFeedbackType = HapticFeedbackType.getByVal(haptic);
        HapticsFeedbackConfig hapticsFeedbackConfig = new HapticsFeedbackConfig(hapticFeedbackType, audio);

        view.setHapticConfig(hapticsFeedbackConfig);
      } else {
        view.setHapticConfig(null);
      }
    } else {
      view.disableHapticsFeedback();
    }
  }
  //endregion
}
