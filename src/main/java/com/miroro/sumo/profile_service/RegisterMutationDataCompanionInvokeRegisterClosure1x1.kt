/*
 * Provides a function object that builds a RegisterMutation.Register by passing the given
 * ResponseReader straight to its constructor.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseReader

internal object RegisterMutationDataCompanionInvokeRegisterClosure1x1 : (ResponseReader) -> RegisterMutation.Register {
  override operator fun invoke(reader: ResponseReader): RegisterMutation.Register {
    return RegisterMutation.Register(reader)
  }
}
