/*
 * Reads one element of a list of devices: the list item is opened as an object reader, and
 * Device.invoke parses that object into a GetProfileQuery.Device.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetProfileQueryViewUserProfileCompanionInvokeDevicesClosure1x1 : (ResponseReader.ListItemReader) -> GetProfileQuery.Device {
  override fun invoke(reader: ResponseReader.ListItemReader): GetProfileQuery.Device {
    return reader.readObject { objectReader -> GetProfileQuery.Device.invoke(objectReader) }
  }
}
