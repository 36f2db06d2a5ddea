/*
 * Implements Apollo's ResponseFieldMapper for Device by handing the reader straight to
 * Device.invoke, turning the current fields into a GetProfileQuery.Device and keeping no state.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQueryDeviceCompanionMapperInlinedInvokeClosure : ResponseFieldMapper<GetProfileQuery.Device> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Device {
    return GetProfileQuery.Device.invoke(responseReader)
  }
}
