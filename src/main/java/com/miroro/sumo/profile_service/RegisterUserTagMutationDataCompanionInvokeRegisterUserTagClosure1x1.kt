/*
 * Adapts RegisterUserTag parsing to a plain Function1 over a ResponseReader, so one shared object
 * can be passed wherever a reader-to-object function is expected.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseReader

internal object RegisterUserTagMutationDataCompanionInvokeRegisterUserTagClosure1x1 : Function1<ResponseReader, RegisterUserTagMutation.RegisterUserTag> {
  @Suppress("NAME_SHADOWING", "UnnecessaryVariable", "LocalVariableName",
      "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
      "RemoveRedundantQualifierName")
  /**
   * Keeps no state and delegates each call to RegisterUserTag's companion invoke.
   */
  override fun invoke(reader: ResponseReader): RegisterUserTagMutation.RegisterUserTag =
      RegisterUserTagMutation.RegisterUserTag.invoke(reader)
}
