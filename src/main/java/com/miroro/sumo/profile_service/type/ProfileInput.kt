/*
 * Holds a profile lookup's arguments as an Apollo GraphQL input object and writes them into the
 * request variables through its marshaller.
 */
package com.miroro.sumo.profile_service.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ProfileInput(
	val siteId: Input<Int?> = Input.absent(),
	val countryCode: String,
	val userId: String,
	val domain: String,
	val emailId: Input<String?> = Input.absent()
) : InputType {
	override fun marshaller(): InputFieldMarshaller =
			InputFieldMarshaller { writer ->
				if (siteId.defined) {
					writer.writeInt("siteId", siteId.value)
				}
				writer.writeString("countryCode", countryCode)
				writer.writeString("userId", userId)
				writer.writeString("domain", domain)
				if (emailId.defined) {
					writer.writeString("emailId", emailId.value)
				}
			}
}
