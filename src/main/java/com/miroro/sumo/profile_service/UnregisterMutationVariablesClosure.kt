/*
 * Exposes the mutation's logoutInput as Apollo operation variables, both as a name-to-value map
 * and as a marshaller that writes the input as a nested object.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** Variables of [UnregisterMutation]: the single "logoutInput" argument. */
class UnregisterMutationVariablesClosure internal constructor(private val mutation: UnregisterMutation) : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
        val result = LinkedHashMap<String, Any?>()
        result["logoutInput"] = mutation.logoutInput
        return result
    }

    override fun marshaller(): InputFieldMarshaller {
        // Writes the input's fields inside a "logoutInput" object, delegating to the input's own
        // marshaller.
        return InputFieldMarshaller { writer -> writer.writeObject("logoutInput", mutation.logoutInput.marshaller()) }
    }
}
