package com.talbemex.dms.internal.resolver;

import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.resolver.ResolvedContent;
import com.talbemex.dms.resolver.Resolver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Resolves payloads on its own threads and tells a callback the outcome.
 */
public class ResolveDispatcher
{
    public interface ResolveCallback
    {
        void onError(Payload inputPayload, Resolver.ResolveError errorInfo);

        void onPayloadResolved(ResolvedContent result);
    }

    private final ExecutorService executor;
    private final CpmApiResolver resolver;
    private final DeviceInfo deviceInfo;

    public ResolveDispatcher(int threads, CpmApiResolver resolver, DeviceInfo deviceInfo)
    {
        executor = Executors.newFixedThreadPool(threads);
        this.resolver = resolver;
        this.deviceInfo = deviceInfo;
    }

    public void resolve(final Payload payload, final ResolveCallback callback)
    {
        try
        {
            executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        callback.onPayloadResolved(resolver.resolve(payload, deviceInfo));
                    }
                    catch (CpmApiResolver.ResolveFailure failure)
                    {
                        callback.onError(payload, failure.error);
                    }
                }
            });
        }
        catch (RejectedExecutionException e)
        {
            // released
        }
    }

    public void shutdown()
    {
        executor.shutdownNow();
    }
}
