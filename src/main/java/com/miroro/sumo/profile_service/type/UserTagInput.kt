/*
 * Models a GraphQL user-tag input for Apollo, whose marshaller always writes the four required
 * strings and writes siteId and tags only when they are defined.
 */
package com.miroro.sumo.profile_service.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UserTagInput(
    val siteId: Input<Int> = Input.absent(),
    val countryCode: String,
    val domain: String,
    val userId: String,
    val appUUID: String,
    val tags: Input<List<TagInput>> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (siteId.defined) {
            writer.writeInt("siteId", siteId.value)
        }
        writer.writeString("countryCode", countryCode)
        writer.writeString("domain", domain)
        writer.writeString("userId", userId)
        writer.writeString("appUUID", appUUID)
        if (tags.defined) {
            val __value = tags.value
            // A tags value that is defined but null is written as an explicit null; otherwise each
            // TagInput is written as a nested object through its own marshaller.
            writer.writeList("tags", if (__value == null) null else InputFieldWriter.ListWriter { listItemWriter ->
                __value.forEach { __item ->
                    listItemWriter.writeObject(__item.marshaller())
                }})
        }
    }
}
