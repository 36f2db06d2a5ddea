/*
 * Writes the query's two variables into an InputFieldWriter: first profileInput as a nested object
 * through that value's own marshaller, then appUUID as a plain string.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class GetProfileQueryVariablesMarshallerInlinedInvokeClosure1x1(private val query: GetProfileQuery) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeObject("profileInput", query.profileInput.marshaller())
    writer.writeString("appUUID", query.appUUID)
  }
}
