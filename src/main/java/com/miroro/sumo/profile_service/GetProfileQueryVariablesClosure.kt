/*
 * Presents a GetProfileQuery's profileInput and appUUID as Apollo operation variables: valueMap
 * returns them by name, while marshaller passes the same query to a separate marshaller for
 * writing.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class GetProfileQueryVariablesClosure internal constructor(
  internal val query: GetProfileQuery
) : Operation.Variables() {
  override fun valueMap(): Map<String, Any?> {
    return mapOf(
        "profileInput" to  query.profileInput,
        "appUUID" to query.appUUID,
    )
  }

  override fun marshaller(): InputFieldMarshaller = GetProfileQueryVariablesMarshallerInlinedInvokeClosure1x1(query)
}
