/*
 * Gives Apollo the mutation's two variables in two forms: a plain name-to-value map and a
 * marshaller that writes each input object under the same names, both reading the mutation's
 * fields on every call.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

public class DeregisterAppFromDeviceMutationVariablesClosure internal constructor(
  private val mutation: DeregisterAppFromDeviceMutation
) : Operation.Variables() {
  /**
   * Keys must match the names used in marshaller; values are the input objects themselves.
   */
  public override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
    put("profileInput", mutation.profileInput)
    put("deregisterDeviceInput", mutation.deregisterDeviceInput)
  }

  public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke{
    writer->
    writer.writeObject("profileInput", mutation.profileInput.marshaller())
    // Each input supplies its own marshaller, which writes its nested fields.
    writer.writeObject("deregisterDeviceInput", mutation.deregisterDeviceInput.marshaller())
  }
}
