/*
 * Gives Apollo the mutation's two input variables in two forms: a plain name-to-value map, and a
 * marshaller that writes each input object under the same name.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class RegisterMutationVariablesClosure internal constructor(private val mutation: RegisterMutation) : Operation.Variables() {
  override fun valueMap() = mutableMapOf<String, Any?>().apply {
    put("profileInput",mutation.profileInput)
    put("deviceInput",mutation.deviceInput)
  }

  /**
   * Each input object writes its own fields through its marshaller().
   */
  override fun marshaller() = InputFieldMarshaller { writer ->
    writer.writeObject("profileInput", mutation.profileInput.marshaller())
    writer.writeObject("deviceInput", mutation.deviceInput.marshaller())
  }
}
