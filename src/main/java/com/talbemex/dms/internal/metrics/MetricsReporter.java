package com.talbemex.dms.internal.metrics;

import com.talbemex.dms.SdkSession;
import com.talbemex.dms.SdkSessionInfo;
import com.talbemex.dms.payload.Payload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts the payloads read, per symbology, for the licensed session it is configured with.
 */
public class MetricsReporter
{
    private static MetricsReporter instance;

    private SdkSessionInfo session;
    private final Map<String, Integer> scans = new HashMap<>();

    public static synchronized MetricsReporter getInstance()
    {
        if (instance == null)
        {
            instance = new MetricsReporter();
        }
        return instance;
    }

    public synchronized void configure(SdkSession session)
    {
        this.session = new SdkSessionInfo(session);
    }

    public synchronized void recordScans(List<Payload> payloads)
    {
        if (session == null)
        {
            return;
        }
        for (Payload payload : payloads)
        {
            String name = payload.getSymbology().getName();
            Integer count = scans.get(name);
            scans.put(name, count == null ? 1 : count + 1);
        }
    }
}
