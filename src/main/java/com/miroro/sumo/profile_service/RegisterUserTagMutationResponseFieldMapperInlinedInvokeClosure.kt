/*
 * Exposes parsing of the mutation's top-level Data as an Apollo ResponseFieldMapper.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RegisterUserTagMutationResponseFieldMapperInlinedInvokeClosure : ResponseFieldMapper<RegisterUserTagMutation.Data> {
  /**
   * Passes the same reader straight to Data.invoke.
   */
  override fun map(responseReader: ResponseReader) =
      RegisterUserTagMutation.Data.invoke(responseReader)
}
