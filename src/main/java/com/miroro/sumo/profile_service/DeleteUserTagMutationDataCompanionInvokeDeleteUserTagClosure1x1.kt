/*
 * Singleton function object that reads one DeleteUserTag from a ResponseReader by passing the
 * reader to that type's invoke factory.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseReader

internal object DeleteUserTagMutationDataCompanionInvokeDeleteUserTagClosure1x1 : Function1<ResponseReader, DeleteUserTagMutation.DeleteUserTag> {

    override fun invoke(reader: ResponseReader): DeleteUserTagMutation.DeleteUserTag =
      DeleteUserTagMutation.DeleteUserTag.invoke(reader)

}
