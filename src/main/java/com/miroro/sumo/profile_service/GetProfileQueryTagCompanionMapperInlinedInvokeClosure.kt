/*
 * Gives Apollo a stateless ResponseFieldMapper for Tag: each map call forwards the ResponseReader
 * to Tag.invoke and returns the resulting GetProfileQuery.Tag.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQueryTagCompanionMapperInlinedInvokeClosure : ResponseFieldMapper<GetProfileQuery.Tag> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Tag {
    return GetProfileQuery.Tag.invoke(responseReader)
  }
}
