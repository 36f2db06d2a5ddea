/*
 * Serializes the mutation's variables into an Apollo InputFieldWriter: appUUID as a string,
 * profileInput through its own marshaller, and tagInput as a list of objects. Its rules match
 * valueMap in the variables class, so a variable added to one must be added to the other.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

import java.io.IOException

class RegisterUserTagVariablesMarshaller(
  private val variables: RegisterUserTagMutationVariablesClosure
) : InputFieldMarshaller {
  @Suppress("NAME_SHADOWING", "UnnecessaryVariable", "LocalVariableName",
      "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
      "RemoveRedundantQualifierName")
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    writer.writeString("appUUID", variables.mutation.appUUID)
    writer.writeObject("profileInput", variables.mutation.profileInput.marshaller())
    // The optional tag list is only written when it was explicitly set
    if (variables.mutation.tagInput.defined) {
      // A defined null list passes null to writeList; otherwise TagInputListWriter writes each
      // element.
      writer.writeList("tagInput", variables.mutation.tagInput.value?.let { TagInputListWriter(it)})
    }
  }
}
