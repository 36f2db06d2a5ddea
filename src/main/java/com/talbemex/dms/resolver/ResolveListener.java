package com.talbemex.dms.resolver;

import com.talbemex.dms.payload.Payload;

/**
 * Interface definition for receiving resolve results.
 */
public interface ResolveListener {
    void onError(Payload payload, Resolver.ResolveError error);

    void onPayloadResolved(ResolvedContent content);
}
