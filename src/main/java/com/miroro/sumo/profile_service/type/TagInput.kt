/*
 * Carries a single tag name as a GraphQL input object for Apollo request variables.
 */
package com.miroro.sumo.profile_service.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TagInput(
	val tagName: String
) : InputType {
	/**
	 * Writes tagName as the only field, as a string under the key "tagName".
	 */
	override fun marshaller(): InputFieldMarshaller =
			InputFieldMarshaller { writer ->
				writer.writeString("tagName", tagName)
			}
}
