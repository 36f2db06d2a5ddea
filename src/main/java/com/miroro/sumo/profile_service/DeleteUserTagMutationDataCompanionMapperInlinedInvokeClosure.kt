/*
 * Apollo response mapper for the mutation's top-level Data. It holds no state and gives the reader
 * straight to Data.invoke, which does the parsing.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DeleteUserTagMutationDataCompanionMapperInlinedInvokeClosure() : ResponseFieldMapper<DeleteUserTagMutation.Data> {
  override fun map(responseReader: ResponseReader): DeleteUserTagMutation.Data = DeleteUserTagMutation.Data.invoke(responseReader)
}
