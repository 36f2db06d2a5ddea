package com.talbemex.dms.internal.resolver;

import android.util.Base64;

import com.talbemex.dms.SdkSessionInfo;
import com.talbemex.dms.internal.http.HttpClient;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.resolver.ResolvedContent;
import com.talbemex.dms.resolver.ResolvedContentException;
import com.talbemex.dms.resolver.Resolver;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves a payload at the server of the licence: GET {server}/resolve?payload={path}, with the
 * licence's user and password as basic credentials; the answer is ResolvedContent's JSON.
 * The session holds the licence's user, password and server as its app key, licence id and
 * session token.
 */
public class CpmApiResolver
{
    /**
     * A payload that could not be resolved, with why.
     */
    public static class ResolveFailure extends Exception
    {
        final Resolver.ResolveError error;

        ResolveFailure(Resolver.ResolveError error, Throwable cause)
        {
            super(error.name(), cause);
            this.error = error;
        }
    }

    private final HttpClient httpClient;
    private final SdkSessionInfo session;

    public CpmApiResolver(HttpClient httpClient, SdkSessionInfo session)
    {
        this.httpClient = httpClient;
        this.session = session;
    }

    ResolvedContent resolve(Payload payload, DeviceInfo deviceInfo) throws ResolveFailure
    {
        if (!session.isValid())
        {
            throw new ResolveFailure(Resolver.ResolveError.Error_Invalid_License_Key, null);
        }
        if (payload.getSymbology() == BaseReader.UndefinedSymbology.Undefined)
        {
            throw new ResolveFailure(Resolver.ResolveError.Error_Unsupported_Symbology, null);
        }
        String server = session.getSessionToken();
        if (server == null || !server.startsWith("http"))
        {
            throw new ResolveFailure(Resolver.ResolveError.Error_Unsupported_Resolver, null);
        }
        Map<String, String> headers = new HashMap<>();
        String credentials = session.getAppKey() + ":" + session.getLicenseId();
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        deviceInfo.addHeaders(headers);
        String json;
        try
        {
            String path = URLEncoder.encode(CpmResolverHelper.toResolverPath(payload), "UTF-8");
            json = httpClient.get(server.replaceAll("/+$", "") + "/resolve?payload=" + path, headers);
        }
        catch (HttpClient.StatusException e)
        {
            throw new ResolveFailure(e.status == 401 || e.status == 403
                    ? Resolver.ResolveError.Error_Invalid_License_Key : Resolver.ResolveError.Error_Network, e);
        }
        catch (IOException e)
        {
            throw new ResolveFailure(Resolver.ResolveError.Error_Network, e);
        }
        try
        {
            return new ResolvedContent(payload, json);
        }
        catch (ResolvedContentException e)
        {
            throw new ResolveFailure(Resolver.ResolveError.Error_Invalid_Response, e);
        }
    }
}
