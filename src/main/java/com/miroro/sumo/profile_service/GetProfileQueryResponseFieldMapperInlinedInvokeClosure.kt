/*
 * Maps a whole query response into GetProfileQuery.Data through the ResponseFieldMapper interface,
 * passing the reader unchanged to Data.invoke and keeping no state.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQueryResponseFieldMapperInlinedInvokeClosure : ResponseFieldMapper<GetProfileQuery.Data> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Data {
    return GetProfileQuery.Data.invoke(responseReader)
  }
}
