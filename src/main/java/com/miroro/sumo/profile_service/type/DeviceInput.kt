/*
 * Represents a device's registration data as a GraphQL input object and serializes it for an
 * Apollo request. Required fields are always written, and the two optional fields are written only
 * when present.
 */
package com.miroro.sumo.profile_service.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DeviceInput(
  val appUUID: String,
  val osDeviceId: String,
  val deviceType: DeviceType,
  val deviceToken: Input<String> = Input.absent(),
  val deliveryType: DeliveryType,
  val optInInd: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("appUUID", appUUID)
    writer.writeString("osDeviceId", osDeviceId)
    writer.writeString("deviceType", deviceType.rawValue)
    // An absent deviceToken or optInInd is left out of the output rather than written as null.
    if (deviceToken.defined) {
      writer.writeString("deviceToken", deviceToken.value)
    }
    writer.writeString("deliveryType", deliveryType.rawValue)
    if (optInInd.defined) {
      writer.writeBoolean("optInInd", optInInd.value)
    }
  }
}
