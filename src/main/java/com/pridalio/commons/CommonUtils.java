/*
 * Static helpers that connect the module's pieces: converting React Native readable maps and
 * arrays into org.json values, building Request objects and cache ids, checking free storage and
 * detecting the DR in-progress response. They also schedule WorkManager jobs tagged per offline
 * entry id. Events reach JavaScript through the static context that RNHttpapiModule publishes, and
 * only while the app's process is in the foreground. createOneTimeWorkRequest and
 * cancelWorkIfComplete derive the worker tag from the same id, so cancelling by tag reaches work
 * enqueued for that id.
 */
package com.pridalio.commons;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridalio.RNHttpapiModule;
import com.pridalio.dto.Request;
import com.pridalio.dto.Response;
import com.pridalio.entities.Offline;
import com.pridalio.workers.OfflineDeleteWorker;

import java.io.File;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    private CommonUtils() throws IllegalAccessException {
        throw new IllegalAccessException("Utils Utility Class");
    }

    private static final Gson gson = new Gson();

    public static boolean isStringEmpty(String data) {
        return data == null || data.isEmpty();
    }

    /**
     * Each of the RAND_STRING_LEN characters is drawn from SEED with SecureRandom; nextDouble is
     * below 1, so the truncated product is always an index from 0 to SEED.length() - 1.
     */
    public static String getGUID() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < RAND_STRING_LEN; i++) {
            sb.append(SEED.charAt((int) (RANDOM.nextDouble() * SEED.length())));
        }
        return sb.toString();
    }

    /**
     * T and U are erased at runtime, so Gson cannot see them and uses its default Object mapping,
     * where numbers become Double and nested objects become maps.
     */
    public static <T, U> Map<T, U> getMapFromString(String str) {
        Type type = new TypeToken<Map<T, U>>() {
        }.getType();
        return gson.fromJson(str, type);
    }

    public static Long getCacheId(Request request) {
        // The String hashCode of url, method, headers and body concatenated, widened to long, so
        // it stays within int range; identical requests share an id, and a null part adds the text
        // null.
        return (long) (request.getUrl() + request.getMethod() + request.getHeaders() + request.getBody()).hashCode();
    }

    public static JSONObject convertToJSONObject(String data) throws JSONException {
        return new JSONObject(data);
    }

    /**
     * A missing key and a JavaScript null both yield null. Numbers come back as Integer when the
     * double equals its int form, so 3.0 becomes 3 while 2.5 stays 2.5.
     */
    public static Object getFromReadableMap(ReadableMap map, String key) throws JSONException {
        if (!map.hasKey(key)) return null;
        ReadableType type = map.getType(key);
        return switch (type) {
            case Boolean -> map.getBoolean(key);
            case Number -> map.getDouble(key) == map.getInt(key) ? (Object) map.getInt(key) : map.getDouble(key);
            case String -> map.getString(key);
            case Map -> getMapFromReadableMap(map.getMap(key));
            case Array -> getArrayFromReadableArray(map.getArray(key));
            default -> null;
        };
    }

    public static JSONObject getMapFromReadableMap(ReadableMap map) throws JSONException {
        // Entries that convert to null are left out, so a JavaScript null produces no key in the
        // JSONObject.
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        JSONObject json = new JSONObject();
        while (iterator.hasNextKey()) {
            final String key = iterator.nextKey();
            final Object value = getFromReadableMap(map, key);
            if (value != null) json.put(key, value);
        }
        return json;
    }

    public static JSONArray getArrayFromReadableArray(ReadableArray list) throws JSONException {
        // An element of type Null matches no case and is not appended, so later elements move down
        // one index.
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            ReadableType type = list.getType(i);
            switch (type) {
                case Boolean -> array.put(list.getBoolean(i));
                case Number -> {
                    if (list.getDouble(i) == list.getInt(i)) array.put(list.getInt(i));
                    else array.put(list.getDouble(i));
                }
                case Map -> array.put(getMapFromReadableMap(list.getMap(i)));
                case Array -> array.put(getArrayFromReadableArray(list.getArray(i)));
                case String -> array.put(list.getString(i));
            }
        }
        return array;
    }

    public static Double getAvailableStoragePercentage() {
        // Free bytes over total bytes, times 100: with 4096-byte blocks, 250 available of 1000
        // total gives 25.0. Returns null when the data directory is unavailable.
        File file = Environment.getDataDirectory();
        if (file != null) {
            StatFs stat = new StatFs(file.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            long totalBlocks = stat.getBlockCountLong();
            return ((double) (availableBlocks * blockSize) / (blockSize * totalBlocks)) * 100;
        }
        return null;
    }

    public static void sendEvent(String eventName, Object data) {
        // Does nothing when no module has set the static context or the app is not in the
        // foreground. The payload goes out as a JSON string under the data key, and any emission
        // error is ignored.
        ReactContext context = RNHttpapiModule.reactContext;
        if (context == null) return;

        try {
            if (isAppOnForeground()) {
                WritableMap map = Arguments.createMap();
                map.putString(CommonConstants.EVENT_DATA, gson.toJson(data));
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, map);
            }
        } catch (Exception ignored) {
        }
    }

    public static void sendOfflineEvent(Object data) {
        sendEvent(CommonConstants.OFFLINE_EVENT, data);
    }

    public static Constraints buildOfflineConstraints() {
        return new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
    }

    public static Data buildData(Long id) {
        return new Data.Builder()
                .putLong(CommonConstants.ID, id)
                .build();
    }

    public static Request getRequest(Offline offline) throws JSONException {
        // Stored headers must be valid JSON text, or this throws JSONException.
        return new Request(offline.getMethod(), offline.getUrl(), CommonUtils.convertToJSONObject(offline.getHeaders()), offline.getBody());
    }

    public static void enqueueOfflineDeleteJob(Context context, Long id) {
        OneTimeWorkRequest.Builder request = createOneTimeWorkRequest(OfflineDeleteWorker.class, id);
        if (null == request) return;
        // A null id returns above with nothing scheduled; otherwise the delete worker waits 24
        // hours after enqueueing.
        WorkRequest delete = request.setInitialDelay(24L, TimeUnit.HOURS).build();
        WorkManager.getInstance().enqueue(delete);
    }

    public static boolean checkDR(Response response) {
        // A null response or body gives false.
        return response != null
                && response.getStatus() == CommonConstants.STATUS_SERVICE_UNAVAILABLE
                && response.getData() != null
                && response.getData().contains(CommonConstants.DR_IN_PROGRESS_ERROR_CODE);
    }

    public static OneTimeWorkRequest.Builder createOneTimeWorkRequest(Class<? extends Worker> workerClass, Long id) {
        // Returning null for a null id also keeps buildData from unboxing null into putLong;
        // callers add any delay before building.
        if (id == null) return null;
        final Data data = buildData(id);
        return new OneTimeWorkRequest.Builder(workerClass)
                .addTag(getWorkerTag(id))
                .setInputData(data);
    }

    public static Response cancelWorkIfComplete(Context context, Long id, Response response) {
        // The response is returned unchanged either way, so callers can pass it straight on.
        if (checkDR(response)) return response;
        // cancel the tagged work unless a DR-in-progress response came back
        WorkManager.getInstance().cancelAllWorkByTag(CommonUtils.getWorkerTag(id));
        return response;
    }

    public static String[] getPendingStatuses() {
        return new String[]{"PENDING", "DR_IN_PROGRESS"};
    }

    private static String getWorkerTag(Long id) {
        // The tag is the prefix plus Long.hashCode of the id, so id 42 gives the prefix followed
        // by 42; a null id gives the bare prefix.
        return CommonConstants.WORKER_TAG + ((id != null) ? id.hashCode() : "");
    }

    private static boolean isAppOnForeground() {
        ReactContext context = RNHttpapiModule.reactContext;
        if (context == null) return false;
        // A missing context, service or process list all count as background.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
        if (appProcesses == null) return false;
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private static final int RAND_STRING_LEN = 16;
    private static final String SEED = "abcdefghjkmnpqrstuvwxyzABCDEFGHJKMNPQRSTUVWXYZ123456789";
    private static final Random RANDOM = new SecureRandom();
}
