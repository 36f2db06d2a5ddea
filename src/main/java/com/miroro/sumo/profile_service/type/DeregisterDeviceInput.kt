/*
 * Supplies an Apollo GraphQL input object for deregistering a device, written as two string
 * fields.
 */
package com.miroro.sumo.profile_service.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DeregisterDeviceInput(
    val appUUID:String,
    val osDeviceId:String
) : InputType {
    /**
     * Each call builds a marshaller that writes both fields under keys matching the schema's field
     * names.
     */
    override fun marshaller() = InputFieldMarshaller { writer
        ->

        writer.writeString("appUUID", appUUID)
        writer.writeString("osDeviceId", osDeviceId)
    }


}
