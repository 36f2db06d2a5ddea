/*
 * Wraps the Unregister companion's invoke function in the ResponseFieldMapper interface, so code
 * that expects a mapper can build an UnregisterMutation.Unregister from a ResponseReader.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/** Maps a response to [UnregisterMutation.Unregister] for the Unregister companion's mapper. */
class UnregisterMutationUnregisterCompanionMapperInlinedInvokeClosure : ResponseFieldMapper<UnregisterMutation.Unregister> {
    override fun map(responseReader: ResponseReader): UnregisterMutation.Unregister {
        // All field reading happens in the companion's invoke; this method adds no checks of its
        // own.
        return UnregisterMutation.Unregister.Companion.invoke(responseReader)
    }
}
