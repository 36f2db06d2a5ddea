/*
 * Exposes the mutation's variables to Apollo. valueMap gives the single userTagInput entry by
 * name, and marshaller returns a UserTagInputMarshaller that writes the same input as a nested
 * object.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class DeleteUserTagMutationVariablesClosure internal constructor(internal val mutation: DeleteUserTagMutation) : Operation.Variables() {
  override fun valueMap(): Map<String, Any> {
    val result = mutableMapOf<String, Any>()
    result["userTagInput"] = mutation.userTagInput
    return result
  }

  override fun marshaller(): InputFieldMarshaller = UserTagInputMarshaller(this)
}
