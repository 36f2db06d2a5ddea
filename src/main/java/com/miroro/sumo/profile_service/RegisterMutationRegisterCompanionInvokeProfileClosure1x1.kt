/*
 * Provides a function object that builds a RegisterMutation.Profile by passing the given
 * ResponseReader straight to its constructor.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseReader

internal object RegisterMutationRegisterCompanionInvokeProfileClosure1x1 : (ResponseReader) -> RegisterMutation.Profile {
  override operator fun invoke(reader: ResponseReader): RegisterMutation.Profile {
    return RegisterMutation.Profile(reader)
  }
}
