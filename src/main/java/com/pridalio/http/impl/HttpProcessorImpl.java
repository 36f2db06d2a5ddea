/*
 * Sends one Request over HttpURLConnection and returns a Response holding the status code and body
 * text. process first rewrites query values through encode, then opens an instrumented connection
 * with 15-second connect and read timeouts, copies string headers and writes any body as UTF-8. It
 * reads the reply through getResponse from the normal stream or the error stream. Streams and the
 * connection are released in finally on every path, and IOExceptions propagate to the caller.
 */
package com.pridalio.http.impl;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.pridalio.dto.Request;
import com.pridalio.dto.Response;
import com.pridalio.http.spi.HttpProcessor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpProcessorImpl implements HttpProcessor {

    @Override
    public Response process(Request request) throws IOException {
        // Declared outside the try so finally can release whatever was opened before a failure.
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStreamReader inputStream = null;
        try {
            String route = request.getUrl();
            String encodedRoute = encode(route);
            connection =
                    (HttpURLConnection) FirebasePerfUrlConnection
                            .instrument(new URL(encodedRoute).openConnection());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestMethod(request.getMethod());
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (request.getHeaders() != null) {
                JSONObject headers = request.getHeaders();
                Iterator<String> iterator = headers.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object object = headers.get(key);
                    // Header values that are not strings, such as numbers or nested objects, are
                    // skipped without error.
                    if (object instanceof String) {
                        String value = (String) object;
                        connection.addRequestProperty(key, value);
                    }
                }
            }
            if (request.getBody() != null) {
                // Must be set before getOutputStream is called; a null body means nothing is
                // written.
                connection.setDoOutput(true);
                byte[] data = request.getBody().getBytes("UTF-8");
                outputStream = connection.getOutputStream();
                outputStream.write(data);
                outputStream.flush();
            }
            int status = connection.getResponseCode();
            // At 400 and above getInputStream throws, so the error stream is read instead; when it
            // is null the body becomes an empty string.
            if (status < 400) {
                // No charset is given, so the reply is decoded with the platform default rather
                // than UTF-8.
                inputStream = new InputStreamReader(connection.getInputStream());
            } else if (connection.getErrorStream() != null) {
                inputStream = new InputStreamReader(connection.getErrorStream());
            }
            String body = inputStream != null ? getResponse(inputStream) : "";
            return new Response(status, body);
        } catch (JSONException ex) {
            // This 400 is produced locally from a header lookup failure, not returned by the
            // server.
            return new Response(400, ex.getMessage());
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Only the value after the first '=' of each pair is URL-encoded; names stay as they are,
     * pairs without '=' are dropped and a trailing '&' remains. Example: "a?x=1 2&flag&y=a=b"
     * becomes "a?x=1+2&y=a%3Db&".
     */
    private String encode(String route) {
        StringBuilder builder = new StringBuilder();
        int index = route.indexOf("?");
        if (index == -1) {
            return route;
        }
        builder.append(route.substring(0, index));
        builder.append("?");
        String params = route.substring(index + 1);
        String[] paramSplit = params.split("&");
        for (String param : paramSplit) {
            String[] split = param.split("=", 2);
            if (split.length != 2) {
                continue;
            }
            builder.append(split[0]).append("=");
            try {
                String value = URLEncoder.encode(split[1], "UTF-8");
                builder.append(value);
            } catch (UnsupportedEncodingException exception) {
                // UTF-8 is a required Java charset, so this fallback keeps the raw value only in
                // theory.
                builder.append(split[1]);
            }
            builder.append("&");
        }
        return builder.toString();
    }

    /**
     * Lines are joined with their terminators removed, so a multi-line body comes back as one
     * line. Closing the reader also closes the wrapped stream.
     */
    private String getResponse(InputStreamReader inputStream) throws IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(inputStream);
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }
}
