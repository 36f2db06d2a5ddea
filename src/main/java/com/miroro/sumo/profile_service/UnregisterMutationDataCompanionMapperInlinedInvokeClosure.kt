package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/** Maps a response to [UnregisterMutation.Data] for the Data companion's mapper. */
class UnregisterMutationDataCompanionMapperInlinedInvokeClosure : ResponseFieldMapper<UnregisterMutation.Data> {
    override fun map(responseReader: ResponseReader): UnregisterMutation.Data {
        return UnregisterMutation.Data.invoke(responseReader)
    }
}
