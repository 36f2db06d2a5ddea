/*
 * Adapts the RegisterMutation.Register constructor to Apollo's ResponseFieldMapper interface, so
 * each map call builds a new Register from the reader.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RegisterMutationRegisterCompanionMapperInlinedInvokeClosure : ResponseFieldMapper<RegisterMutation.Register> {
  override fun map(responseReader: ResponseReader) = RegisterMutation.Register(responseReader)
}
