/*
 * Stateless ResponseFieldMapper that turns the fields under a ResponseReader into a
 * GetProfileQuery.ViewUserProfile by passing the reader unchanged to ViewUserProfile.invoke.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQueryViewUserProfileCompanionMapperInlinedInvokeClosure : ResponseFieldMapper<GetProfileQuery.ViewUserProfile> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.ViewUserProfile {
    return GetProfileQuery.ViewUserProfile.invoke(responseReader)
  }
}
