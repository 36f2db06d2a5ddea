/*
 * Maps the top-level response into RegisterMutation.Data by handing Apollo's ResponseReader to the
 * Data constructor on each map call.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RegisterMutationResponseFieldMapperInlinedInvokeClosure : ResponseFieldMapper<RegisterMutation.Data> {
  override fun map(responseReader: ResponseReader) = RegisterMutation.Data(responseReader)
}
