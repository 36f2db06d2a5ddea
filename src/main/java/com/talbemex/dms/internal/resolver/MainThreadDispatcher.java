package com.talbemex.dms.internal.resolver;

import android.os.Handler;
import android.os.Looper;

import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.resolver.ResolveListener;
import com.talbemex.dms.resolver.ResolvedContent;
import com.talbemex.dms.resolver.Resolver;

/**
 * Hands resolve outcomes to the listener on the main thread while the resolver is started.
 */
public class MainThreadDispatcher
{
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ResolveListener listener;
    private volatile boolean active;

    public MainThreadDispatcher(ResolveListener listener)
    {
        this.listener = listener;
    }

    public void activate()
    {
        active = true;
    }

    public void deactivate()
    {
        active = false;
    }

    public void dispatchContent(final ResolvedContent content)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (active)
                {
                    listener.onPayloadResolved(content);
                }
            }
        });
    }

    public void dispatchError(final Payload payload, final Resolver.ResolveError error)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (active)
                {
                    listener.onError(payload, error);
                }
            }
        });
    }
}
