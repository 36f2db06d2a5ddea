package com.evreren.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evreren.msdk.internal.SdkState;
import com.evreren.msdk.internal.Task;
import com.evreren.msdk.net.HttpRequests;
import com.evreren.msdk.net.Logger;
import com.evreren.msdk.runner.TaskRunner;
import com.evreren.msdk.task.BakeTask;
import com.evreren.msdk.task.BaseTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bot-defence SDK's entry point. start() asks the backend for its commands; a bake gives the token that the
 * HTTP headers carry, a challenge is answered to its callback URL. A blocked answer of the app's server is lifted
 * by asking the backend, which answers with a challenge and, once it is solved, a new bake.
 */
public class PXManager {
    private static final Logger log = Logger.forTag(PXManager.class.getSimpleName());
    private static final PXManager instance = new PXManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NewHeadersCallback newHeadersCallback;
    private ManagerReadyCallback managerReadyCallback;
    private boolean ready;
    private ActionResultCallback pendingAction;

    public static PXManager getInstance() {
        return instance;
    }

    public PXManager setNewHeadersCallback(NewHeadersCallback callback) {
        newHeadersCallback = callback;
        return this;
    }

    public PXManager setManagerReadyCallback(ManagerReadyCallback callback) {
        managerReadyCallback = callback;
        return this;
    }

    public void start(Context context, String appId) {
        log.write(4, "starting for app " + appId);
        ready = false;
        BakeTask.cancelTimer();
        SdkState.getInstance().reset(appId);
        SdkState.getInstance().post(SdkState.backendUrl("/api/v1/mobile"));
    }

    /** Tells a bot-defence block ({"action": "block"|"captcha", "uuid": ...}) from a plain answer. */
    public static PXResponse checkError(String body) {
        try {
            JSONObject json = new JSONObject(body);
            String uuid = json.optString("uuid");
            String action = json.optString("action");
            if (!uuid.isEmpty() && action.equals("captcha")) {
                return new PXResponse(PXResponse.EnforcementType.CAPTCHA, uuid);
            }
            if (!uuid.isEmpty() && action.equals("block")) {
                return new PXResponse(PXResponse.EnforcementType.BLOCK, uuid);
            }
        } catch (JSONException e) {
            log.write(4, "not a block: " + e.getMessage());
        }
        return new PXResponse(PXResponse.EnforcementType.NOT_PX_BLOCK, null);
    }

    /** Asks the backend to lift the block; callback hears the end: a new bake, or the backend's refusal. */
    public static void handleResponse(PXResponse response, ActionResultCallback callback) {
        instance.pendingAction = callback;
        SdkState.getInstance().post(SdkState.backendUrl("/api/v1/block"),
                "uuid", response.uuid(), "action", response.enforcement().name().toLowerCase());
    }

    public static Map<String, String> httpHeaders() {
        return SdkState.getInstance().headers();
    }

    /** Called by SdkState when the token changes: the first one makes the manager ready. */
    public void onNewHeaders(HashMap<String, String> headers) {
        if (newHeadersCallback != null) {
            newHeadersCallback.onNewHeaders(headers);
        }
        if (!ready) {
            ready = true;
            if (managerReadyCallback != null) {
                managerReadyCallback.onManagerReady(headers);
            }
        }
    }

    /** Where the backend's answers go: on the main thread, its commands run. */
    public HttpRequests.ResponseListener answers() {
        return new HttpRequests.ResponseListener() {
            @Override
            public void onException(IOException e) {
                fail(e);
            }

            @Override
            public void onSuccess(final JSONObject json) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        runCommands(json.optJSONArray("commands"));
                    }
                });
            }

            @Override
            public void onHttpError(IOException e) {
                fail(e);
            }

            @Override
            public void onFailure(IOException e) {
                fail(e);
            }
        };
    }

    private void fail(final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                log.write(6, "backend request failed: " + e.getMessage());
                ActionResultCallback action = pendingAction;
                pendingAction = null;
                if (action != null) {
                    action.onFailure(e);
                }
            }
        });
    }

    private void runCommands(JSONArray commands) {
        List<Task> bakes = new ArrayList<>();
        for (int i = 0; commands != null && i < commands.length(); i++) {
            Task task = BaseTask.fromCommand(commands.optString(i));
            if (task == null) {
                log.write(5, "unknown command: " + commands.optString(i));
            } else if (task.getType() == Task.TaskType.BAKE) {
                bakes.add(task);
            } else {
                task.execute();
            }
        }
        if (bakes.isEmpty()) {
            return;
        }
        new TaskRunner(bakes.toArray(new Task[0])).runHighestPriority();
        ActionResultCallback action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.onSuccess();
        }
    }
}
