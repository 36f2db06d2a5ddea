// Stand-in for React Native's JS side (not part of React Native): plays a JSON list of JS calls against the app's
// modules and views, and prints what each promise resolves or rejects and each event the app sends to JS.
//   [{"module": "PXBridge", "method": "getHttpHeaders", "args": []},
//    {"view": "WMScannerView", "props": {"isTorchOn": true}},
//    {"sleep": 500},
//    {"click": "cancel"}]
package com.facebook.react;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsCallPlayer {
    /** Every line printed so far: results, rejections and events, in order. */
    public static final List<String> printed = new CopyOnWriteArrayList<>();
    private static final long ANSWER_TIMEOUT_MS = 20_000;
    private JsCallPlayer() {
    }

    public static void print(String line) {
        printed.add(line);
        System.out.println(line);
    }

    /** The host the app runs on: plays the entries that are its part (a push, a tap: those with no module). */
    public interface Host {
        void play(JSONObject call) throws Exception;
    }

    /** Plays each call of the JSON list in turn; idle runs the main looper's pending work. */
    public static void play(ReactInstanceManager manager, String json, Runnable idle, Host host) throws Exception {
        JSONArray calls = new JSONArray(json);
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            if (call.has("sleep")) {
                wait(idle, System.currentTimeMillis() + call.getLong("sleep"), () -> false);
            } else if (!call.has("module") && !call.has("view")) {
                host.play(call);
            } else if (call.has("view")) {
                showView(manager, call.getString("view"), call.optJSONObject("props"));
            } else {
                call(manager, call.getString("module"), call.getString("method"), call.optJSONArray("args"), idle);
            }
            idle.run();
        }
    }

    /** Calls a module's @ReactMethod as JS does and returns the line printed for its answer. */
    public static String call(ReactInstanceManager manager, String moduleName, String methodName, JSONArray args,
                              Runnable idle) throws Exception {
        manager.getCurrentReactContext();
        NativeModule module = manager.modules.get(moduleName);
        if (module == null) return answer(moduleName + " is not a registered module");
        String name = moduleName + "." + methodName;
        // React Native calls a module's methods off the main thread (its native modules thread).
        // React Native finds the module's @ReactMethods among its declared methods, private ones too.
        List<Method> methods = new java.util.ArrayList<>(java.util.Arrays.asList(module.getClass().getDeclaredMethods()));
        methods.addAll(java.util.Arrays.asList(module.getClass().getMethods()));
        for (Method method : methods) {
            if (!method.getName().equals(methodName) || !method.isAnnotationPresent(ReactMethod.class)) continue;
            method.setAccessible(true);
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            PlayedPromise promise = null;
            for (int p = 0, a = 0; p < types.length; p++) {
                if (types[p] == Promise.class) {
                    if (p != types.length - 1) return answer(name + " threw java.lang.RuntimeException: Promise must be used as last parameter only");
                    values[p] = promise = new PlayedPromise(name);
                } else {
                    values[p] = convert(types[p], args == null ? null : args.opt(a++));
                }
            }
            PlayedPromise played = promise;
            long until = System.currentTimeMillis() + ANSWER_TIMEOUT_MS;
            FutureTask<Object> invoked = new FutureTask<>(() -> method.invoke(module, values));
            new Thread(invoked, "mqt_native_modules").start();
            wait(idle, until, invoked::isDone);
            try {
                if (invoked.isDone()) invoked.get();
            } catch (ExecutionException e) {
                return answer(name + " threw " + e.getCause().getCause());
            }
            if (played == null) return answer(name + (invoked.isDone() ? " done" : " gave no answer"));
            wait(idle, until, () -> played.answer != null);
            return played.answer != null ? played.answer : answer(name + " gave no answer");
        }
        return answer(name + " is not a method of the module");
    }

    private static String answer(String line) {
        print(line);
        return line;
    }

    private static void wait(Runnable idle, long until, java.util.function.BooleanSupplier done) throws InterruptedException {
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            idle.run();
            Thread.sleep(10);
        }
    }

    private static void showView(ReactInstanceManager manager, String viewName, JSONObject props) throws Exception {
        ReactApplicationContext context = manager.getCurrentReactContext();
        ViewManager viewManager = manager.viewManagers.get(viewName);
        if (viewManager == null) {
            answer(viewName + " is not a registered view");
            return;
        }
        View view = viewManager.createView(new ThemedReactContext(context, context.getCurrentActivity()));
        // React Native's UI manager adds it to the activity's root view.
        context.getCurrentActivity().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        for (Iterator<String> keys = props == null ? null : props.keys(); keys != null && keys.hasNext(); ) {
            String prop = keys.next();
            for (Method method : viewManager.getClass().getMethods()) {
                ReactProp reactProp = method.getAnnotation(ReactProp.class);
                if (reactProp != null && reactProp.name().equals(prop)) {
                    method.invoke(viewManager, view, convert(method.getParameterTypes()[1], props.get(prop)));
                }
            }
        }
        answer(viewName + " shown");
    }

    private static Object convert(Class<?> type, Object json) throws Exception {
        if (json == null || json == JSONObject.NULL) {
            return type == boolean.class ? false : type.isPrimitive() ? convert(type, 0) : null;
        }
        if (type == int.class || type == Integer.class) return ((Number) json).intValue();
        if (type == double.class || type == Double.class) return ((Number) json).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) json).floatValue();
        if (type == long.class || type == Long.class) return ((Number) json).longValue();
        if (type == boolean.class || type == Boolean.class) return json;
        if (type == String.class) return json.toString();
        if (type.isInstance(json)) return json;
        Object value = Arguments.fromJson(json);
        if (type.isInstance(value)) return value;
        throw new RuntimeException("Got unknown argument class: " + type.getSimpleName());
    }

    private static final class PlayedPromise implements Promise {
        private final String name;
        volatile String answer;

        PlayedPromise(String name) {
            this.name = name;
        }

        private void settle(String line) {
            if (answer == null) answer = answer(line);
        }

        @Override
        public void resolve(Object value) {
            settle(name + " resolved " + Arguments.toJson(value));
        }

        @Override
        public void reject(String code, String message) {
            settle(name + " rejected " + code + ": " + message);
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            reject(code, message);
        }

        @Override
        public void reject(Throwable throwable) {
            reject(throwable.getClass().getSimpleName(), throwable.getMessage());
        }
    }
}
