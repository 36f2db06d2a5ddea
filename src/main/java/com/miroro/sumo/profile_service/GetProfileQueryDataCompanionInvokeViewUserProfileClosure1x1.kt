/*
 * Wraps ViewUserProfile.invoke as one shared function object, so a parser from ResponseReader to
 * ViewUserProfile can be passed wherever a function value is expected.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetProfileQueryDataCompanionInvokeViewUserProfileClosure1x1 : (ResponseReader) -> GetProfileQuery.ViewUserProfile {
  override fun invoke(reader: ResponseReader): GetProfileQuery.ViewUserProfile {
    return GetProfileQuery.ViewUserProfile.invoke(reader)
  }
}
