/*
 * Writes the mutation's variables to Apollo's input writer as a single object field, whose
 * contents come from the input's own marshaller.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class UserTagInputMarshaller(internal val variables: DeleteUserTagMutationVariablesClosure) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    // This field name must match the userTagInput key used in the variables' valueMap.
    writer.writeObject("userTagInput", variables.mutation.userTagInput.marshaller())
  }
}
