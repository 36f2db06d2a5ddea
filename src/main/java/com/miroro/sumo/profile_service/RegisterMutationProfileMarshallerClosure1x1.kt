package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes each device of the list; a null list writes nothing.
internal object RegisterMutationProfileMarshallerClosure1x1 : (List<RegisterMutation.Device>?, ResponseWriter.ListItemWriter) -> Unit {
  override operator fun invoke(list: List<RegisterMutation.Device>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
  }
}
