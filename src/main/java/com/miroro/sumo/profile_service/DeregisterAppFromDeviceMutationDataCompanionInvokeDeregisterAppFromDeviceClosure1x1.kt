/*
 * Exposes DeregisterAppFromDevice.invoke as one shared function value that turns a ResponseReader
 * into a DeregisterAppFromDevice, for code that expects a lambda of that type.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseReader

internal object DeregisterAppFromDeviceMutationDataCompanionInvokeDeregisterAppFromDeviceClosure1x1 :
    (ResponseReader) -> DeregisterAppFromDeviceMutation.DeregisterAppFromDevice {
  public override operator fun invoke(reader: ResponseReader): DeregisterAppFromDeviceMutation.DeregisterAppFromDevice =
      DeregisterAppFromDeviceMutation.DeregisterAppFromDevice.invoke(reader)
}
