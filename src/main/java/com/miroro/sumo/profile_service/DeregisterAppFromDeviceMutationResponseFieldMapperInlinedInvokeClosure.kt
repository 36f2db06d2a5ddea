/*
 * Adapts Data.invoke to ResponseFieldMapper, mapping the top-level data of the deregister
 * mutation's response.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DeregisterAppFromDeviceMutationResponseFieldMapperInlinedInvokeClosure : ResponseFieldMapper<DeregisterAppFromDeviceMutation.Data> {
  /**
   * Stateless, so the result depends only on the reader handed in.
   */
  public override fun map(responseReader: ResponseReader): DeregisterAppFromDeviceMutation.Data =
      DeregisterAppFromDeviceMutation.Data.invoke(responseReader)
}
