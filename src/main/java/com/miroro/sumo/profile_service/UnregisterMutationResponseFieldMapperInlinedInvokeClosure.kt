/*
 * Wraps UnregisterMutation.Data's reader-based factory in a ResponseFieldMapper, so that an Apollo
 * response reader can build the mutation's result object from a response.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/** Response mapper of the mutation itself, producing [UnregisterMutation.Data]. */
class UnregisterMutationResponseFieldMapperInlinedInvokeClosure : ResponseFieldMapper<UnregisterMutation.Data> {
    override fun map(responseReader: ResponseReader): UnregisterMutation.Data {
        return UnregisterMutation.Data.invoke(responseReader)
    }
}
