package com.talbemex.dms.internal.resolver;

import android.content.Context;
import android.os.Build;

import java.util.Map;

/**
 * What the resolver tells its server about the device and the app.
 */
public class DeviceInfo
{
    private final String appId;
    private final String model;
    private final String osVersion;

    public DeviceInfo(Context context)
    {
        appId = context.getPackageName();
        model = Build.MANUFACTURER + " " + Build.MODEL;
        osVersion = "Android " + Build.VERSION.RELEASE;
    }

    void addHeaders(Map<String, String> headers)
    {
        headers.put("X-App-Id", appId);
        headers.put("X-Device-Model", model);
        headers.put("X-OS-Version", osVersion);
    }
}
