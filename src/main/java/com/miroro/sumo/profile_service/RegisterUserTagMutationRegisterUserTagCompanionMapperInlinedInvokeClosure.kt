/*
 * Wraps RegisterUserTag parsing in Apollo's ResponseFieldMapper interface, so the field can be
 * read through a mapper.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RegisterUserTagMutationRegisterUserTagCompanionMapperInlinedInvokeClosure : ResponseFieldMapper<RegisterUserTagMutation.RegisterUserTag> {
  /**
   * Each call builds a new RegisterUserTag through its companion invoke.
   */
  override fun map(responseReader: ResponseReader) =
      RegisterUserTagMutation.RegisterUserTag.invoke(responseReader)
}
