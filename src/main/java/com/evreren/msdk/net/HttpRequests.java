/*
 * Sends an OkHttp call asynchronously through the Firebase Performance wrapper, which records
 * network metrics, and routes the outcome to a ResponseListener: transport failures go to
 * onFailure, non-2xx statuses to onHttpError, bodies that are not a JSON object to onException,
 * and parsed objects to onSuccess. The callbacks run on OkHttp's background callback thread, not
 * on the caller's thread.
 */
package com.evreren.msdk.net;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequests {

    private static final Logger log = Logger.forTag(HttpRequests.class.getSimpleName());

    public static void enqueue(Call call, final ResponseListener listener) {
        String methodName = "OKHTTP call is starting...";
        log.write(4, methodName);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A cancelled call is dropped silently, so a caller that cancels never receives
                // onFailure.
                if (call.isCanceled()) {
                    return;
                }
                listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean isSuccessful = response.isSuccessful();
                int statusCode = response.code();
                String body;
                try {
                    // The body can be read only once, so it is read here and reused for both the
                    // error message and JSON parsing. If reading fails, onException fires, a
                    // placeholder text stands in, and processing continues.
                    body = response.body().string();
                } catch (IOException e) {
                    listener.onException(e);
                    body = "null response";
                }

                // isSuccessful covers codes 200 to 299; e.g. a 404 with body x gives "Request
                // error: statusCode: 404, body: x".
                if (!response.isSuccessful()) {
                    final String errorMsg = "Request error: statusCode: " + statusCode + ", body: " + body;
                    final IOException e = new IOException(errorMsg);
                    listener.onHttpError(e);
                    return;
                }

                JSONObject json;
                try {
                    // Only a top-level JSON object is accepted; an array or plain text lands in
                    // onException with the body in the message.
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    final IOException exception = new IOException("Invalid response: " + body, e);
                    listener.onException(exception);
                    return;
                }

                listener.onSuccess(json);
            }
        });
    }

    public interface ResponseListener {
        void onException(IOException e);

        void onSuccess(JSONObject json);

        void onHttpError(IOException e);

        void onFailure(IOException e);
    }
}
