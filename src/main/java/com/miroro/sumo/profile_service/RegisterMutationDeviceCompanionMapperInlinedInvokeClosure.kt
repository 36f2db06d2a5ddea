/*
 * Adapts the RegisterMutation.Device constructor to Apollo's ResponseFieldMapper interface, so
 * each map call builds a new Device from the reader.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RegisterMutationDeviceCompanionMapperInlinedInvokeClosure : ResponseFieldMapper<RegisterMutation.Device> {
  override fun map(responseReader: ResponseReader) = RegisterMutation.Device(responseReader)
}
