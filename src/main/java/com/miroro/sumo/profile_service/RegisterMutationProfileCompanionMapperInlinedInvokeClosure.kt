/*
 * Adapts the RegisterMutation.Profile constructor to Apollo's ResponseFieldMapper interface, so
 * each map call builds a new Profile from the reader.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RegisterMutationProfileCompanionMapperInlinedInvokeClosure : ResponseFieldMapper<RegisterMutation.Profile> {
  override fun map(responseReader: ResponseReader) = RegisterMutation.Profile(responseReader)
}
