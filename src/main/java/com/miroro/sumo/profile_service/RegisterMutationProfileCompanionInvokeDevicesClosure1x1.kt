/*
 * Reads one list element: asks the ListItemReader for a nested object and builds a
 * RegisterMutation.Device from that object's reader.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseReader

internal object RegisterMutationProfileCompanionInvokeDevicesClosure1x1 : (ResponseReader.ListItemReader) -> RegisterMutation.Device {
  override operator fun invoke(reader: ResponseReader.ListItemReader) =
      reader.readObject<RegisterMutation.Device> { reader -> RegisterMutation.Device(reader) }
}
