/*
 * Wraps a string argument array describing a cookie request: cookie name, timeout, URL, secure
 * flag and retry count. When executed, it queues its parameters on the shared SDK request queue,
 * arms a main-thread timer from their fire date, and asks the shared state to update the token.
 * The timer uses one static Handler shared by all instances, so any new timer or cancel clears
 * every pending callback on it.
 */
package com.evreren.msdk.task;

import android.os.Handler;
import android.os.Looper;

import com.evreren.msdk.internal.CallParams;
import com.evreren.msdk.internal.SdkState;
import com.evreren.msdk.internal.Task;
import com.evreren.msdk.net.Logger;
import com.evreren.msdk.internal.request.IdleActivityTask;

public class BakeTask extends BaseTask {
    private static final Logger log = Logger.forTag(BakeTask.class.getSimpleName());
    private static Handler handler = null;

    public BakeTask(String[] args) {
        super(args);
    }


    /**
     * Maps the three known cookie names to 1 to 3 and anything else to -1; cookieName is the
     * inverse and gives an empty string for other numbers.
     */
    private static int parseCookieIndex(String cookieName) {
        switch (cookieName) {
            case "_px":
                return 1;
            case "_px2":
                return 2;
            case "_px3":
                return 3;
            default:
                return -1;
        }
    }

    public static String cookieName(int i) {
        switch (i) {
            case 3:
                return "_px3";
            case 2:
                return "_px2";
            case 1:
                return "_px";
            default:
                return "";
        }
    }

    public static void scheduleUpdate(long updateTime) {
        // updateTime is in epoch seconds. E.g. with now at 1000 and updateTime at 1060, the timer
        // fires in 60 seconds, while an updateTime of 1000 or less only logs.
        long now = System.currentTimeMillis() / 1000;
        long difference = updateTime - now;
        if (difference <= 0) {
            log.write(5, "will not run token update - firedate has already passed..." + difference);
            return;
        }
        postIdleTimer(difference);
    }

    public static void postIdleTimer(long seconds) {
        Handler handler = getHandler();
        long timeInMilliSec = seconds * 1000;
        log.write(4, "setting a new timer, it will send app idle activity in " + timeInMilliSec / 1000 + " seconds");
        // Clearing all callbacks first keeps at most one idle timer pending.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread after the delay and only constructs an IdleActivityTask.
                new IdleActivityTask();
            }
        }, timeInMilliSec);
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one Handler bound to the main
     * looper.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void cancelTimer() {
        getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public void execute() {
        final CallParams params = createParams();
        submit(params);
        SdkState state = SdkState.getInstance();
        // fireDate comes from the params just created and is passed as epoch seconds.
        scheduleUpdate(params.fireDate);
        state.updateToken();
    }

    public void submit(CallParams params) {
        SdkState.getInstance().getRequestQueue().add(params);
    }

    @Override
    public Task.TaskType getType() {
        return Task.TaskType.BAKE;
    }

    public CallParams createParams() {
        return new CallParams(getCookieIndex(), getUrl(), getTimeout(), isSecure(), getRetryCount());
    }

    public String getUrl() {
        return args[2];
    }

    public String getCookieName() {
        return args[0];
    }

    public boolean isSecure() {
        // Any value other than "true", in any letter case, gives false.
        return Boolean.parseBoolean(args[3]);
    }

    public int getTimeout() {
        // Malformed numbers make this parse and the one in getRetryCount throw
        // NumberFormatException.
        return Integer.parseInt(args[1]);
    }

    public int getRetryCount() {
        return Integer.parseInt(args[4]);
    }

    public int getCookieIndex() {
        return parseCookieIndex(getCookieName());
    }

    public void submitNow() {
        submit(createParams());
    }
}
