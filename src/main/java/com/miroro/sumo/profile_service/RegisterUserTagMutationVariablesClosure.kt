/*
 * Supplies the mutation's variables to Apollo in two forms: a name-to-value map and a marshaller
 * that writes typed input fields. Both read the same mutation object, and both leave tagInput out
 * unless it is defined.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class RegisterUserTagMutationVariablesClosure internal constructor(
        internal val mutation: RegisterUserTagMutation
) : Operation.Variables() {
    /**
     * A fresh map is built on every call from the mutation's current fields.
     */
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("appUUID", mutation.appUUID)
        put("profileInput",mutation.profileInput)
        // An undefined tagInput leaves the key out entirely, while a defined null is stored as a
        // null value.
        if (mutation.tagInput.defined) {
            put("tagInput",mutation.tagInput.value)
        }
    }

    override fun marshaller(): InputFieldMarshaller = RegisterUserTagVariablesMarshaller(this)
}
