package com.talbemex.dms.internal.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The SDK's HTTP calls.
 */
public class HttpClient
{
    /**
     * A server answered with a status other than 2xx.
     */
    public static class StatusException extends IOException
    {
        public final int status;

        StatusException(int status)
        {
            super("HTTP " + status);
            this.status = status;
        }
    }

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * GETs the URL with the headers and returns the body of a 2xx answer.
     */
    public String get(String url, Map<String, String> headers) throws IOException
    {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet())
        {
            request.header(header.getKey(), header.getValue());
        }
        try (Response response = client.newCall(request.build()).execute())
        {
            if (!response.isSuccessful())
            {
                throw new StatusException(response.code());
            }
            return response.body() != null ? response.body().string() : "";
        }
    }
}
