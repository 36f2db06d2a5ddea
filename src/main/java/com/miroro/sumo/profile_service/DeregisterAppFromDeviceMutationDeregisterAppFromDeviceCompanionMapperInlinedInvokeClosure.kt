/*
 * Adapts DeregisterAppFromDevice.invoke to Apollo's ResponseFieldMapper interface, so a response
 * reader can be mapped into that nested result object.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DeregisterAppFromDeviceMutationDeregisterAppFromDeviceCompanionMapperInlinedInvokeClosure : ResponseFieldMapper<DeregisterAppFromDeviceMutation.DeregisterAppFromDevice> {
  /**
   * The mapper holds no state, so each map call depends only on the reader passed in.
   */
  public override fun map(responseReader: ResponseReader): DeregisterAppFromDeviceMutation.DeregisterAppFromDevice =
      DeregisterAppFromDeviceMutation.DeregisterAppFromDevice.invoke(responseReader)
}
