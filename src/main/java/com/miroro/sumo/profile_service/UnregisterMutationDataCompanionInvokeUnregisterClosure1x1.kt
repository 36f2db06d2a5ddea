/*
 * Turns the Unregister companion's reader-based factory into a Function1 value, for code that
 * expects a function from reader to object.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads the nested "unregister" object while building [UnregisterMutation.Data]. */
internal object UnregisterMutationDataCompanionInvokeUnregisterClosure1x1 : Function1<ResponseReader, UnregisterMutation.Unregister> {
    /**
     * Hands the same reader straight to the companion's invoke and returns its result.
     */
    override fun invoke(reader: ResponseReader): UnregisterMutation.Unregister {
        return UnregisterMutation.Unregister.Companion.invoke(reader)
    }
}
