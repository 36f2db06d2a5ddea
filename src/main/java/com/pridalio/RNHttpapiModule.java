/*
 * Bridges JavaScript calls from React Native to an HTTP request processor and answers each call by
 * resolving its promise with a JSON string. Each request method turns its option map into a
 * Request, runs the processor's reactive stream on the IO scheduler, and sends the outcome through
 * processResponse or processError. Neither of those rejects the promise: failures are resolved as
 * ErrorResponse JSON. All subscriptions share one CompositeDisposable, which is cleared when the
 * host is destroyed. A separate offline periodic executor is built lazily by
 * startOfflinePeriodicJob and dropped by stopOfflinePeriodicJob.
 */
package com.pridalio;

import androidx.work.WorkManager;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.pridalio.commons.CommonConstants;
import com.pridalio.commons.CommonUtils;
import com.pridalio.dto.CancelResponse;
import com.pridalio.dto.ErrorResponse;
import com.pridalio.dto.Request;
import com.pridalio.dto.Response;
import com.pridalio.exceptions.IllegalRequestException;
import com.pridalio.exceptions.LowMemoryException;
import com.pridalio.executors.OfflinePeriodicExecutor;
import com.pridalio.request.impl.RequestProcessorImpl;
import com.pridalio.request.spi.RequestProcessor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class RNHttpapiModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    /**
     * Static and reassigned in every constructor, so it holds the context of the most recently
     * constructed module.
     */
    public static ReactApplicationContext reactContext;

    private RequestProcessor requestProcessor;
    /**
     * Stays null until startOfflinePeriodicJob runs, and is reset to null by
     * stopOfflinePeriodicJob.
     */
    private OfflinePeriodicExecutor offlinePeriodicExecutor;
    /**
     * Holds every subscription the module makes so that onHostDestroy can dispose of them
     * together.
     */
    private CompositeDisposable disposables;
    private Gson gson;

    public RNHttpapiModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
        reactContext.addLifecycleEventListener(this);
        disposables = new CompositeDisposable();
        gson = new Gson();
        requestProcessor = new RequestProcessorImpl(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks up this module's methods under this name.
        return "RNHttpapi";
    }

    @ReactMethod
    public void startOfflinePeriodicJob(int poolSize, int delayTimeInMinutes) {
        try {
            // An existing executor is reused, so poolSize and delayTimeInMinutes from later calls
            // have no effect until a stop resets it.
            if (offlinePeriodicExecutor == null)
                offlinePeriodicExecutor = new OfflinePeriodicExecutor(getReactApplicationContext(), poolSize, delayTimeInMinutes);
            // start is called on every invocation, including on an executor that is already
            // running.
            offlinePeriodicExecutor.start();
        } catch (Exception ignored) { }
    }

    @ReactMethod
    public void stopOfflinePeriodicJob() {
        try {
            if (offlinePeriodicExecutor != null) offlinePeriodicExecutor.stop();
            // Clearing the field makes the next start build a new executor with the new pool size
            // and delay.
            offlinePeriodicExecutor = null;
        } catch (Exception ignored) { }
    }

    @ReactMethod
    public void get(ReadableMap data, Promise promise) {
        // Reading the map can throw, for example when the headers string is not valid JSON. The
        // promise then resolves with an ErrorResponse whose request is null, and nothing is
        // subscribed.
        Request request = null;
        try {
            request = getRequest("GET", data);
        } catch (Exception ex) {
            processError(ex, null, promise);
            return;
        }

        final Request finalRequest = request;
        // subscribeOn(io) runs the processor off the bridge thread, and both callbacks resolve the
        // promise from that worker thread.
        this.disposables.add(requestProcessor.process(reactContext, finalRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> processResponse(response, finalRequest, promise), e -> processError(e, finalRequest, promise))
        );
    }

    @ReactMethod
    public void post(ReadableMap data, Promise promise) {
        Request request = null;
        try {
            // Same flow as get, with the method fixed to POST.
            request = getRequest("POST", data);
        } catch (Exception ex) {
            processError(ex, null, promise);
            return;
        }

        final Request finalRequest = request;
        this.disposables.add(requestProcessor.process(reactContext, finalRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> processResponse(response, finalRequest, promise), e -> processError(e, finalRequest, promise))
        );
    }

    @ReactMethod
    public void put(ReadableMap data, Promise promise) {
        Request request = null;
        try {
            // Same flow as get, with the method fixed to PUT.
            request = getRequest("PUT", data);
        } catch (Exception ex) {
            processError(ex, null, promise);
            return;
        }

        final Request finalRequest = request;
        this.disposables.add(requestProcessor.process(reactContext, finalRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> processResponse(response, finalRequest, promise), e -> processError(e, finalRequest, promise))
        );
    }

    @ReactMethod
    public void delete(ReadableMap data, Promise promise) {
        Request request = null;
        try {
            // Same flow as get, with the method fixed to DELETE.
            request = getRequest("DELETE", data);
        } catch (Exception ex) {
            processError(ex, null, promise);
            return;
        }

        final Request finalRequest = request;
        this.disposables.add(requestProcessor.process(reactContext, finalRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> processResponse(response, finalRequest, promise), e -> processError(e, finalRequest, promise))
        );
    }

    @ReactMethod
    public void request(ReadableMap data, Promise promise) {
        Request request = null;
        try {
            // Unlike the fixed-verb methods, this one reads the verb from the METHOD key of the
            // map itself.
            request = getRequest(data);
        } catch (Exception ex) {
            processError(ex, null, promise);
            return;
        }

        final Request finalRequest = request;
        this.disposables.add(requestProcessor.process(reactContext, finalRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> processResponse(response, finalRequest, promise), e -> processError(e, finalRequest, promise))
        );
    }

    @ReactMethod
    public void cancel(String data, Promise promise) {
        try {
            // The id comes from JavaScript as a string, so "42" becomes 42L. A non-numeric value
            // throws NumberFormatException, which the catch below resolves as an ErrorResponse
            // with no request.
            Long id = Long.parseLong(data);
            // The processor's result is paired with the id in a CancelResponse so the caller can
            // tell which request it refers to.
            this.disposables.add(requestProcessor.cancel(id)
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> promise.resolve(gson.toJson(new CancelResponse(id, response))), e -> processError(e, null, promise))
            );
        } catch (Exception ex) {
            processError(ex, null, promise);
        }
    }

    @ReactMethod
    public void clearCache(Promise promise) {
        // Completes without a value, so the promise resolves with null once the cache is cleared.
        disposables.add(requestProcessor.clearCache()
                .subscribeOn(Schedulers.io())
                .subscribe(() -> promise.resolve(null), e -> processError(e, null, promise)));
    }

    @ReactMethod
    public void getOfflineStatus(String module, Promise promise) {
        // Whatever list the processor emits for the module is serialized as a JSON array.
        disposables.add(requestProcessor.getOfflineStatus(module)
                .subscribeOn(Schedulers.io())
                .subscribe(lst -> promise.resolve(gson.toJson(lst)), e -> processError(e, null, promise))
        );
    }

    @ReactMethod
    public void flush(String module, Promise promise) {
        // Unlike getOfflineStatus, flush passes the context, and the emitted list is returned as
        // JSON.
        disposables.add(requestProcessor.flush(reactContext, module)
                .subscribeOn(Schedulers.io())
                .subscribe(lst -> promise.resolve(gson.toJson(lst)), e -> processError(e, null, promise))
        );
    }

    private Request getRequest(ReadableMap data) throws JSONException {
        // The method string is read straight from the map, and any failure propagates to the
        // caller's catch.
        return getRequest(data.getString(CommonConstants.METHOD), data);
    }

    private Request getRequest(String method, ReadableMap data) throws JSONException {
        // The headers arrive as a JSON string and are parsed into a JSONObject. A JSONException
        // from parsing propagates out of this method.
        JSONObject header = data.hasKey(CommonConstants.HEADERS) ? CommonUtils.convertToJSONObject(data.getString(CommonConstants.HEADERS)) : null;
        String body = data.hasKey(CommonConstants.BODY) ? data.getString(CommonConstants.BODY) : null;

        // An absent key yields null for each field except delay, which defaults to 0.
        // Boolean.valueOf boxes offline so that a missing key stays null instead of becoming
        // false.
        return new Request(
                method,
                data.hasKey(CommonConstants.URL) ? data.getString(CommonConstants.URL) : null,
                header,
                body,
                data.hasKey(CommonConstants.OFFLINE) ? Boolean.valueOf(data.getBoolean(CommonConstants.OFFLINE)) : null,
                data.hasKey(CommonConstants.CACHE_MODE) ? data.getString(CommonConstants.CACHE_MODE) : null,
                data.hasKey(CommonConstants.MODULE) ? data.getString(CommonConstants.MODULE) : null,
                data.hasKey(CommonConstants.DELAY) ? data.getInt(CommonConstants.DELAY) : 0
        );
    }

    private void processResponse(Response response, Request request, Promise promise) {
        // A status equal to STATUS_BAD_REQUEST or above is wrapped in an ErrorResponse together
        // with the request. Lower statuses are serialized as the raw Response.
        if (response.getStatus() < CommonConstants.STATUS_BAD_REQUEST) promise.resolve(gson.toJson(response));
        else promise.resolve(gson.toJson(new ErrorResponse(request, response)));
    }

    private void processError(Throwable e, Request request, Promise promise) {
        // The exception type selects the status: IllegalRequestException maps to
        // STATUS_NOT_ACCEPTABLE and LowMemoryException to STATUS_OUT_OF_MEMORY, each carrying the
        // exception's message. Any other error gives an ErrorResponse with only the request, which
        // may be null.
        if (e instanceof IllegalRequestException) promise.resolve(gson.toJson(new ErrorResponse(request, new Response(CommonConstants.STATUS_NOT_ACCEPTABLE, e.getMessage()))));
        else if (e instanceof LowMemoryException) promise.resolve(gson.toJson(new ErrorResponse(request, new Response(CommonConstants.STATUS_OUT_OF_MEMORY, e.getMessage()))));
        else promise.resolve(gson.toJson(new ErrorResponse(request)));
    }

    @Override
    public void onHostResume() {
        // pruneWork removes WorkManager's records of finished work each time the host resumes. Any
        // exception from it is discarded.
        try { WorkManager.getInstance().pruneWork(); }
        catch (Exception ignored) { }
    }

    @Override
    public void onHostPause() {
        // calls in flight go on in the background and answer JS; they end with the host
    }

    @Override
    public void onHostDestroy() {
        // clear disposes of every pending subscription, so promises for calls still in flight are
        // never resolved. Unlike dispose, clear keeps the container usable for later adds.
        disposables.clear();
    }
}
