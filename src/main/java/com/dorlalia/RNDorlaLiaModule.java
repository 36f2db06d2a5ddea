/*
 * Exposes a React Native module named RNDorlaLia that lets JavaScript set screen orientation,
 * clear caches, restart the process, read device, network, memory and volume details, show
 * notifications with sounds, and store key-value pairs. Each bridge method answers through a
 * Promise and mostly resolves false or an empty string on failure instead of rejecting.
 * Notifications and sounds go to one NotificationSoundHandler, and stored pairs go to one
 * KeyValueStore. Both are built in the constructor and shared by every call. The MAC and IP
 * lookups share one lazily fetched WifiInfo, and the handler is cleared when the host is
 * destroyed.
 */
package com.dorlalia;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.dorlalia.models.NotificationEvent;
import com.dorlalia.models.RepeatingConfig;
import com.dorlalia.models.SoundConfig;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RNDorlaLiaModule extends ReactContextBaseJavaModule implements LifecycleEventListener, SoundPool.OnLoadCompleteListener {

  /**
   * Filled by whichever of fetchMACAddress or fetchIPAddress runs first, then reused for the
   * module's lifetime without being refreshed.
   */
  private WifiInfo wifiInfo;
  private NotificationSoundHandler notificationSoundHandler;
  private KeyValueStore keyValueStore;

  public RNDorlaLiaModule(ReactApplicationContext reactContext) {
    super(reactContext);
    // Registering here is what makes onHostDestroy run, so the sound handler gets cleared.
    reactContext.addLifecycleEventListener(this);
    this.wifiInfo = null;
    this.notificationSoundHandler = new NotificationSoundHandler(reactContext);
    this.keyValueStore = new KeyValueStore(reactContext);
  }

  @Override
  public String getName() {
    return "RNDorlaLia";
  }

  @Override
  public void onHostResume() {
  }

  @Override
  public void onHostPause() {
  }

  @Override
  public void onHostDestroy() {
      try {
          // Exceptions are only logged, so a failing clear cannot break host teardown.
          this.notificationSoundHandler.clear();
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  @Override
  public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
     // SoundPool reports a status of 0 for a successful load, so the sample is played only after
     // it has actually loaded.
     if (status == 0) {
       try {
         notificationSoundHandler.playSound(sampleId);
       } catch (Exception e) {
         e.printStackTrace();
       }
     }
  }

  @ReactMethod
  public void setViewMode(String type) {
    Activity activity = getCurrentActivity();
    if (activity != null) {
      // The match ignores case, so "Portrait" also works. Any other value, or having no current
      // activity, leaves the orientation unchanged.
      if (type.equalsIgnoreCase("portrait")) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else if (type.equalsIgnoreCase("landscape")) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
    }
  }

  @ReactMethod
  public void clearAppCache(boolean hardReset, Promise promise) {
    try {
      final ReactContext context = getReactApplicationContext();
      // A hard reset asks the package manager to wipe all app data. The promise resolves true once
      // the command is launched, without waiting for it to finish.
      if (hardReset) {
        Runtime.getRuntime().exec("pm clear " + context.getPackageName());
        promise.resolve(true);
        return;
      }
      File cache = context.getCacheDir();
      File coreCache = context.getCodeCacheDir();
      File externalCache = context.getExternalCacheDir();
      // The && chain short-circuits, so the first failure resolves false and skips everything
      // after it. For example, a missing external cache dir makes deleteDirectory return false,
      // and keyValueStore.clear is then never called. Each directory is removed together with its
      // contents.
      promise.resolve(
        deleteDirectory(cache)
        && deleteDirectory(coreCache)
        && deleteDirectory(externalCache)
        && keyValueStore.clear()
      );
    } catch (Exception e) {
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void restartApp() {
    final ReactContext context = getReactApplicationContext();
    final Context appContext = context.getApplicationContext();
    try {
      String packageName = appContext.getPackageName();
      Log.d("RNDorlaLia", "Package name - " + packageName);
      // With no launch intent for the package, nothing happens and no error is reported.
      final Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
      if (intent != null) {
        Log.d("RNDorlaLia", "Inside Default Intent");
        // NEW_TASK with CLEAR_TASK makes the relaunched activity start a fresh task, replacing the
        // old back stack when ProcessPhoenix restarts the process.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ProcessPhoenix.triggerRebirth(appContext, intent);
      }
    } catch (Exception e) {
      Log.d("RNDorlaLia", "Could not restart app " + e.getMessage());
    }
  }

  @ReactMethod
  public void getApplicationMetaData(Promise promise) {
    try {
      final JSONObject jsonObject = new JSONObject();
      jsonObject.put("isEmulator", isEmulator());
      // The SDK level is sent as a string, for example "30", not as a number.
      jsonObject.put("sdkVersion", Integer.toString(Build.VERSION.SDK_INT));
      jsonObject.put("device", Build.DEVICE);
      jsonObject.put("model", Build.MODEL);
      jsonObject.put("product", Build.PRODUCT);
      jsonObject.put("systemVersion", Build.VERSION.RELEASE);

      // The MAC address is fetched before the IP address, so fetchIPAddress normally reuses the
      // WifiInfo cached here.
      String macAddress = fetchMACAddress();

      // The MAC string is used both as the device id and as the MAC address.
      jsonObject.put("deviceId", macAddress);
      jsonObject.put("macAddress", macAddress);
      jsonObject.put("ipAddress", fetchIPAddress());
      promise.resolve(jsonObject.toString());
    } catch (Exception e) {
      // An empty string, not a JSON object, signals failure to the caller.
      promise.resolve("");
    }
  }

  @ReactMethod
  public void getMemoryFootprint(Promise promise) {
    try {
      JSONObject jsonObject = getMemoryInformation();
      promise.resolve(jsonObject.toString());
    } catch (Exception e) {
      promise.resolve("");
    }
  }

  @ReactMethod
  public void getNotificationVolume(Promise promise) {
    try {
      final JSONObject jsonObject = new JSONObject();
      final AudioManager audioManager = (AudioManager) getReactApplicationContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
      // The current, maximum and minimum values all come from the notification stream, so the
      // caller can scale current_volume between min_volume and max_volume.
      int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
      int totalVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
      int minimumVolume = audioManager.getStreamMinVolume(AudioManager.STREAM_NOTIFICATION);
      jsonObject.put("min_volume", minimumVolume);
      jsonObject.put("max_volume", totalVolume);
      jsonObject.put("current_volume", currentVolume);
      promise.resolve(jsonObject.toString());
    } catch (Exception e) {
      // Unlike most methods here, a failure rejects the promise.
      promise.reject(e);
    }
  }

  @ReactMethod
  public void requestNotificationPermissions(Promise promise) {
    // This resolves true straight away and does not request any permission.
    promise.resolve(true);
  }

  @ReactMethod
  public void showNotification(ReadableMap notification, Promise promise) {
    try {
      // The sound and repeating maps are optional. Repeating is read only when sound is present,
      // and every missing key becomes null in the model.
      ReadableMap sound = (notification.hasKey("sound")) ? notification.getMap("sound") : null;
      ReadableMap repeating = (sound != null && sound.hasKey("repeating")) ? sound.getMap("repeating") : null;
      NotificationEvent notificationEvent = new NotificationEvent(
        (notification.hasKey("id")) ? notification.getString("id") : null,
        (notification.hasKey("title")) ? notification.getString("title") : null,
        (notification.hasKey("message")) ? notification.getString("message") : null,
        (notification.hasKey("smallIcon")) ? notification.getString("smallIcon") : null,
        (notification.hasKey("largeIcon")) ? notification.getString("largeIcon") : null,
        (notification.hasKey("queryParams")) ? notification.getString("queryParams") : null,
        (notification.hasKey("vibration")) ? notification.getInt("vibration") : null,
        (
          (sound != null) ? new SoundConfig(
            (sound.hasKey("name")) ? sound.getString("name") : null,
            (repeating != null) ? new RepeatingConfig(
                (repeating.hasKey("intervalInMillis")) ? repeating.getInt("intervalInMillis") : null,
                (repeating.hasKey("count")) ? repeating.getInt("count") : null,
                (repeating.hasKey("deadline")) ? repeating.getString("deadline") : null
            ) : null
          ) : null
        )
      );
      // The notification is shown first and its sound is played next. The sound can be null when
      // no sound map was given.
      notificationSoundHandler.showNotification(notificationEvent);
      notificationSoundHandler.playSound(notificationEvent.getSound());
      promise.resolve(true);
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception, including one from a key with the wrong type, resolves false instead of
      // rejecting.
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void playSound(ReadableMap sound, Promise promise) {
    try {
      // Builds the same SoundConfig shape as showNotification but plays it without a notification.
      ReadableMap repeating = (sound.hasKey("repeating")) ? sound.getMap("repeating") : null;
      SoundConfig soundConfig = new SoundConfig(
        (sound.hasKey("name")) ? sound.getString("name") : null,
        (repeating != null) ? new RepeatingConfig(
          repeating.hasKey("intervalInMillis") ? repeating.getInt("intervalInMillis") : null,
          repeating.hasKey("count") ? repeating.getInt("count") : null,
          repeating.hasKey("deadline") ? repeating.getString("deadline") : null
        ) : null
      );
      notificationSoundHandler.playSound(soundConfig);
      promise.resolve(true);
    } catch (Exception e) {
      e.printStackTrace();
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void removeNotification(String id, Promise promise) {
    try {
      notificationSoundHandler.removeNotification(id);
      promise.resolve(true);
    } catch (Exception e) {
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void stopSound(String id, Promise promise) {
    try {
      notificationSoundHandler.stopSound(id);
      promise.resolve(true);
    } catch (Exception e) {
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void store(String key, String value, Promise promise) {
    try {
      keyValueStore.store(key, value);
      promise.resolve(true);
    } catch (Exception e) {
      e.printStackTrace();
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void retrieve(String key, String defaultValue, Promise promise) {
    try {
      promise.resolve(keyValueStore.retrieve(key, defaultValue));
    } catch (Exception e) {
      e.printStackTrace();
      // On failure this resolves an empty string, not defaultValue.
      promise.resolve("");
    }
  }

  /**
   * Deletes depth-first: children go first so the directory is empty when its own delete runs. A
   * null or missing path returns false. Every child is attempted even after an earlier one fails,
   * because &= does not short-circuit.
   */
  private boolean deleteDirectory(File dir) {
     if (dir != null && dir.isDirectory()) {
       String[] children = dir.list();
       boolean totalDeletion = true;
       for (String child : children) {
         totalDeletion &= deleteDirectory(new File(dir, child));
       }
       // The directory itself is also removed, so the result is true only if every child and the
       // directory were deleted.
       return totalDeletion && dir.delete();
     } else if (dir != null && dir.isFile()) {
       return dir.delete();
     } else {
       return false;
     }
  }

  private boolean isEmulator() {
    // Checks build strings for common emulator markers and returns true if any one matches.
    return Build.FINGERPRINT.startsWith("generic")
      || Build.FINGERPRINT.startsWith("unknown")
      || Build.MODEL.contains("google_sdk")
      || Build.MODEL.contains("Emulator")
      || Build.MODEL.contains("Android SDK built for x86")
      || Build.MANUFACTURER.contains("Genymotion")
      || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
      || "google_sdk".equals(Build.PRODUCT);
  }

  private String fetchMACAddress() {
    String macAddress = "";
    try {
      final Context context = getReactApplicationContext().getApplicationContext();
      // The WifiManager is queried only while no WifiInfo has been cached.
      if (wifiInfo == null) {
        if (context != null) {
          WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
          if (wifiManager != null) {
            wifiInfo = wifiManager.getConnectionInfo();
          }
        }
      }
      if (wifiInfo == null) {
        return macAddress;
      }
      // The WifiInfo address is the fallback. It is replaced below only when the INTERNET
      // permission is granted and a wlan0 interface exists.
      macAddress = wifiInfo.getMacAddress();
      if (context != null && context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
        try {
          List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
          for (NetworkInterface nif : all) {
            // Only the interface named wlan0 counts. It has no hardware address, so the result
            // becomes an empty string.
            if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
            byte[] macBytes = nif.getHardwareAddress();
            if (macBytes == null) {
              macAddress = "";
            } else {

              StringBuilder res1 = new StringBuilder();
              for (byte b : macBytes) {
                // Formatting a byte with %02X gives its unsigned hex value, so -1 becomes "FF".
                // Bytes {0x0A, 0x1B} produce "0A:1B:" at this point.
                res1.append(String.format("%02X:", b));
              }

              if (res1.length() > 0) {
                // Removes the trailing colon, so "0A:1B:" becomes "0A:1B".
                res1.deleteCharAt(res1.length() - 1);
              }
              macAddress = res1.toString();
            }
          }

        } catch (Exception ex) {
        }
      }
    } catch (Exception e) {
    }
    // Any exception ends the lookup and returns whatever value was reached so far, which may be
    // empty.
    return macAddress;
  }

  private String fetchIPAddress() {
    String ipAddress = "";
    try {
      final Context context = getReactApplicationContext().getApplicationContext();
      if (wifiInfo == null) {
        if (context != null) {
          WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
          if (wifiManager != null) {
            wifiInfo = wifiManager.getConnectionInfo();
          }
        }
      }
      if (wifiInfo != null) {
        byte[] myIPAddress = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(wifiInfo.getIpAddress()).array();
        ipAddress = InetAddress.getByAddress(myIPAddress).getHostAddress();
      }
    } catch (Exception e) {
    }
    return ipAddress;
  }

  /**
   * Returns an empty object when no context or ActivityManager is available.
   */
  private JSONObject getMemoryInformation() throws JSONException {
    JSONObject memoryConsumptionInfo = new JSONObject();
    Context appContext = getReactApplicationContext().getApplicationContext();
    if (appContext != null) {
      ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
      if (manager != null) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        Debug.MemoryInfo debugMemoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(debugMemoryInfo);
        // Dividing by 0x100000 (1,048,576) turns bytes into MB. The cast to double keeps
        // fractions, so 1,572,864 bytes gives 1.5.
        memoryConsumptionInfo.put("freeMemoryInMB", (double) memoryInfo.availMem / 0x100000L);
        memoryConsumptionInfo.put("totalMemoryInMB", (double) memoryInfo.totalMem / 0x100000L);
        memoryConsumptionInfo.put("thresholdMemoryInMB", (double) memoryInfo.threshold / 0x100000L);
        // Debug.MemoryInfo reports PSS in kilobytes, so dividing by 1024 gives MB. The otherPss
        // value is reported under the key jsMemoryInMB.
        double jsMemory = debugMemoryInfo.otherPss / 1024.0;
        double dalvikMemory = debugMemoryInfo.dalvikPss / 1024.0;
        double nativeMemory = debugMemoryInfo.nativePss / 1024.0;
        memoryConsumptionInfo.put("jsMemoryInMB", jsMemory);
        memoryConsumptionInfo.put("dalvikMemoryInMB", dalvikMemory);
        memoryConsumptionInfo.put("nativeMemoryInMB", nativeMemory);
        // The app total is the sum of the three PSS figures above, for example 10.0 + 20.5 + 30.0
        // = 60.5 MB.
        memoryConsumptionInfo.put("appMemoryConsumptionInMB", (jsMemory + dalvikMemory + nativeMemory));

        File pathData = Environment.getDataDirectory();
        // Storage figures describe the partition that holds the data directory.
        StatFs stats = new StatFs(pathData.getPath());

        long blockSize = stats.getBlockSizeLong();
        long availableBlocks = stats.getAvailableBlocksLong();
        long totalBlocks = stats.getBlockCountLong();
        // Blocks times block size gives bytes: 1,000 blocks of 4,096 bytes is 4,096,000 bytes,
        // about 3.91 MB.
        memoryConsumptionInfo.put("freeDeviceStorageInMB", (double) (availableBlocks * blockSize) / 0x100000L);
        memoryConsumptionInfo.put("totalDeviceStorageInMB", (double) (totalBlocks * blockSize) / 0x100000L);

      }
    }
    return memoryConsumptionInfo;
  }

}
