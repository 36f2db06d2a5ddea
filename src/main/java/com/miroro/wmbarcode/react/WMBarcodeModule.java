/*
 * Exposes barcode scanning to JavaScript as the native module "WMBarcodeScanner", connecting a
 * BarcodeScannerManager's scanners to promises and device events. initialize builds the manager,
 * records the available scanner types, and makes the camera scanner current if one exists. Later
 * JavaScript calls act on whichever scanner is held in currentScanner. Scans, scanner-list changes
 * and camera timeouts arrive through the listener interfaces this class implements and are emitted
 * as "scanned", "scannerListChanged" and "cameraScannerTimedOut". Activity results and host
 * lifecycle events are passed to the current scanner only when it is an ActivityEventSubscriber.
 */
package com.miroro.wmbarcode.react;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.miroro.ActivityEventSubscriber;
import com.miroro.barcodescanner.BarcodeScanReceiver;
import com.miroro.barcodescanner.BarcodeScanner;
import com.miroro.barcodescanner.BarcodeScannerManager;
import com.miroro.barcodescanner.BarcodeScannerType;
import com.miroro.barcodescanner.CameraBarcodeScanner;
import com.miroro.barcodescanner.CameraBarcodeScannerTimeoutListener;
import com.miroro.barcodescanner.ScannerListChangedListener;
import com.miroro.barcodescanner.haptics.HapticFeedbackType;
import com.miroro.barcodescanner.haptics.HapticsFeedbackConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WMBarcodeModule
    extends ReactContextBaseJavaModule
    implements LifecycleEventListener, BarcodeScanReceiver, ScannerListChangedListener, CameraBarcodeScannerTimeoutListener {
  private static final String TAG = "ReactWMBarocdeModule";
  private final ReactApplicationContext reactContext;
  /**
   * The scanner that every JavaScript call and forwarded event targets, or null until one is
   * chosen. Change it only through setCurrentScanner so the old and new scanners' current flags
   * stay in step.
   */
  private BarcodeScanner currentScanner;
  private BarcodeScannerManager scannerManager;
  /**
   * The distinct scanner type values last emitted to JavaScript. It is null until the first
   * scannerListChanged call, which initialize makes.
   */
  private List<String> scannerList;
  /**
   * Checked in barcodeScanReceived: when false, incoming scans are logged and dropped instead of
   * emitted. Set by enable and disable.
   */
  private Boolean enabled = true;

  public WMBarcodeModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "WMBarcodeScanner";
  }

  @Override
  public void initialize () {
    Log.d(TAG, "called initialize!");
    scannerManager = new BarcodeScannerManager();
    Activity host = getCurrentActivity();
    // Seeding the list here emits the first scannerListChanged event and makes scannerList
    // non-null for getScannerList.
    List<BarcodeScanner> scannerList = scannerManager.getBarcodeScanners(host, reactContext, this, this);
    scannerListChanged(scannerList);

    // When a camera scanner is present it becomes the default; otherwise currentScanner stays null
    // until setScanner picks one.
    if (scannerManager.getCameraScanner() != null)
    {
      setCurrentScanner(scannerManager.getCameraScanner());
    }

    // An activity result goes only to the scanner that is current when the result arrives, not to
    // any earlier scanner.
    BaseActivityEventListener activityEventListener = new BaseActivityEventListener() {
      @Override
      public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (currentScanner != null && currentScanner instanceof ActivityEventSubscriber) {
          ((ActivityEventSubscriber)currentScanner).onActivityResult(requestCode, resultCode, data);
        }
      }
    };

    reactContext.addActivityEventListener(activityEventListener);
    reactContext.addLifecycleEventListener(this);
  }

  // Functions Callable from Javascript
  @ReactMethod
  public void mockScan(ReadableMap barcode)
  {
    // A missing map, barcode or type makes the mock a silent no-op. A valid mock follows the same
    // path as a real scan, including the enabled check.
    if (barcode == null) return;

    String value = barcode.getString("barcode");
    String type = barcode.getString("type");

    if (value == null || type == null) return;

    barcodeScanReceived(value,type);
  }

  @ReactMethod
  public void getScannerList(final Promise promise) {
    // Before the list is populated, this resolves with an empty array rather than null.
    if (scannerList != null) {
      promise.resolve(Arguments.fromArray(scannerList.toArray(new String[0])));
    } else {
      promise.resolve(Arguments.fromArray(Collections.emptyList().toArray(new String[0])));
    }
  }

  @ReactMethod
  public void setScanner(String scanner, final Promise promise) {
    // TwoDimensionalBarcodeImager selects the laser scanner and Unknown rejects the promise. Every
    // other type selects the camera scanner.
    BarcodeScannerType chosenScannerType = BarcodeScannerType.getByVal(scanner);

    switch (chosenScannerType) {
      case TwoDimensionalBarcodeImager:
        Log.d(TAG, "setting 2d barcode image");
        setCurrentScanner(scannerManager.getLaserScanner());
        promise.resolve(null);
        break;

      case Unknown:
        promise.reject("Unknown scanner type sent to plugin: ", scanner);
        break;

      default:
        setCurrentScanner(scannerManager.getCameraScanner());
        // Each time the camera scanner is selected, this module is registered as its timeout
        // listener, so its timeouts emit cameraScannerTimedOut.
        CameraBarcodeScanner cameraBarcodeScanner = (CameraBarcodeScanner)currentScanner;
        if (cameraBarcodeScanner != null) {
          cameraBarcodeScanner.setCameraScannerTimedOutListener(this);
        }
        promise.resolve(null);
        break;
    }
  }

  @ReactMethod
  public void startScan(Double timeoutDouble, final Promise promise) {
    Log.d(TAG, "Start camera scanner");
    // Only a camera scanner can be started. For any other scanner, or with none set, the promise
    // still resolves and nothing is shown.
    if (currentScanner != null && currentScanner instanceof CameraBarcodeScanner) {
      ((CameraBarcodeScanner)currentScanner).showCameraScanner(getCurrentActivity(), timeoutDouble);
    }
    promise.resolve(null);
  }

  @ReactMethod
  private void enableScanner(final Promise promise) {
    if (currentScanner != null) {
      currentScanner.enableScanner();
    }

    promise.resolve(null);
  }

  @ReactMethod
  private void disableScanner(final Promise promise) {
    if (currentScanner != null) {
      currentScanner.disableScanner();
    }

    promise.resolve(null);
  }

  @ReactMethod
  private void setUPCEValueToUnProcessed(boolean isUnprocessed, final Promise promise) {
    if (currentScanner != null && currentScanner instanceof CameraBarcodeScanner) {
      ((CameraBarcodeScanner)currentScanner).setUPCEValueToUnProcessed(isUnprocessed);
    }

    promise.resolve(null);
  }

  @ReactMethod
  private void setGS1BarcodeToUnprocessed(boolean isUnprocessed, final Promise promise) {
    if (currentScanner != null) {
      currentScanner.setGS1BarcodeToUnprocessed(isUnprocessed);
    }

    promise.resolve(null);
  }

  @ReactMethod
  public void enable(final Promise promise) {
    // Sets the event gate and then turns on the current scanner, if there is one.
    enabled = true;
    enableScanner(promise);
    promise.resolve(null);
  }

  @ReactMethod
  public void disable(final Promise promise) {
    // Clears the event gate so later scans are dropped, then turns off the current scanner, if
    // there is one.
    enabled = false;
    disableScanner(promise);
    promise.resolve(null);
  }

  // Other Private Functions
  private void setCurrentScanner(BarcodeScanner scanner) {
    // Choosing the same scanner again skips the flag updates. Otherwise the old scanner is marked
    // non-current before the new one is marked current. Passing null only clears the current
    // scanner.
    if (currentScanner != scanner) {
      if (currentScanner != null) {
        currentScanner.setIsCurrentScanner(false);
      }

      currentScanner = scanner;
      if (currentScanner != null) {
        currentScanner.setIsCurrentScanner(true);
      }
    }

    Log.d(TAG, "Camera set as current: " + scanner);
  }

  // Passes a volume-button key event ({action, keyCode}) to the current scanner; rejects if no scanner is set
  @ReactMethod
  private void scanWithVolumeButtons(ReadableMap key, final Promise promise) {
    // The map must hold integer action and keyCode entries, which become a KeyEvent built from
    // (action, code).
    KeyEvent event = new KeyEvent(key.getInt("action"), key.getInt("keyCode"));
    if (currentScanner != null) {
      currentScanner.scanByVolumeButtons(event);
      promise.resolve(null);
    } else {
      promise.reject("Current scanner not set. Need to set scanner first", event.toString());
    }
  }

  // LifecycleEventListener Implementation
  @Override
  public void onHostResume() {
    // Each host lifecycle event passes the current activity along with it, and getCurrentActivity
    // can return null when no activity is attached.
    if (currentScanner != null && currentScanner instanceof ActivityEventSubscriber) {
      ((ActivityEventSubscriber)currentScanner).onActivityResume(getCurrentActivity());
    }
  }

  @Override
  public void onHostPause() {
    if (currentScanner != null && currentScanner instanceof ActivityEventSubscriber) {
      ((ActivityEventSubscriber)currentScanner).onActivityPause(getCurrentActivity());
    }
  }

  @Override
  public void onHostDestroy() {
    if (currentScanner != null && currentScanner instanceof ActivityEventSubscriber) {
      ((ActivityEventSubscriber)currentScanner).onActivityDestroy(getCurrentActivity());
    }
  }

  // BarcodeScanReceiver Implementation
  @Override
  public void barcodeScanReceived(String scanValue, String scanSymbology) {
    if (enabled) {
      // The emitted map uses the keys value and type, so a scan of 012345 with symbology EAN13
      // reaches JavaScript as {value: "012345", type: "EAN13"}.
      WritableMap barcodeMap = Arguments.createMap();
      barcodeMap.putString("value", scanValue);
      barcodeMap.putString("type", scanSymbology);
      reactContext
              .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
              .emit("scanned", barcodeMap);
    } else {
      Log.d(TAG, "received scan, but scanning module currently disabled");
    }
  }

  // ScannerListChangedListener Implementation
  @Override
  public void scannerListChanged(List<BarcodeScanner> scanners) {
    // Scanners of the same type collapse into one entry, so two camera scanners and one laser
    // scanner yield two strings.
    List<String> updatedList = new ArrayList<String>();

    if(scanners != null) {
      for (BarcodeScanner scanner : scanners) {
        if (!updatedList.contains(scanner.getScannerType().getVal()))
          updatedList.add(scanner.getScannerType().getVal());
      }
    }

    // Only a change in count counts as a change. The stored list and the JavaScript event are
    // updated only when the number of distinct types differs, or on the first call.
    boolean changed = scannerList == null || updatedList.size() != scannerList.size();

    if (changed) {
      scannerList = updatedList;
      String[] array = updatedList.toArray(new String[0]);
      reactContext
              .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
              .emit("scannerListChanged", Arguments.fromArray(array));
    }
  }

  @Override
  public void scannerTimedOut () {
    reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("cameraScannerTimedOut", null);
  }

  @ReactMethod
  public void enableScanFeedback(ReadableMap readableMap) {
    if (readableMap != null) {
      // Only string values are read. A missing key or a value of another type gives null, which is
      // still passed on to getByVal and the config.
      String haptic = readableMap.hasKey("hapticType") && readableMap.getType("hapticType") == ReadableType.String ? readableMap.getString("hapticType") : null;
      String audio = readableMap.hasKey("audioFilePath") && readableMap.getType("audioFilePath") == ReadableType.String ? readableMap.getString("audioFilePath") : null;
      HapticFeedbackType hapticFeedbackType = HapticFeedbackType.getByVal(haptic);
      HapticsFeedbackConfig config = new HapticsFeedbackConfig(hapticFeedbackType, audio);

      if (currentScanner != null && currentScanner instanceof CameraBarcodeScanner) {
        ((CameraBarcodeScanner)currentScanner).enableScanFeedback(getCurrentActivity(), config);
      }
    } else {
      // A null map passes a null config to the camera scanner; it does not disable feedback.
      if (currentScanner != null && currentScanner instanceof CameraBarcodeScanner) {
        ((CameraBarcodeScanner)currentScanner).enableScanFeedback(getCurrentActivity(), null);
      }
    }
  }

  @ReactMethod
  public void disableScanFeedback() {
    // Has no effect unless the current scanner is a camera scanner.
    if (currentScanner != null && currentScanner instanceof CameraBarcodeScanner) {
      ((CameraBarcodeScanner)currentScanner).disableScanFeedback();
    }
  }
}
