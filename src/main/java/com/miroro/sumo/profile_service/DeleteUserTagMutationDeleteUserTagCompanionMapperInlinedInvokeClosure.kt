/*
 * Apollo response mapper for the mutation's DeleteUserTag object. It keeps no state and sends each
 * map call, with its reader, to DeleteUserTag.invoke.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DeleteUserTagMutationDeleteUserTagCompanionMapperInlinedInvokeClosure() : ResponseFieldMapper<DeleteUserTagMutation.DeleteUserTag> {
  override fun map(responseReader: ResponseReader): DeleteUserTagMutation.DeleteUserTag = DeleteUserTagMutation.DeleteUserTag.invoke(responseReader)
}
