/*
 * Serializes a list of Tag values item by item, writing each one as an object through its own
 * marshaller; a null list writes nothing instead of failing.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseWriter

internal object GetProfileQueryViewUserProfileMarshallerClosure1x2 : (List<GetProfileQuery.Tag>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(list: List<GetProfileQuery.Tag>?, writer: ResponseWriter.ListItemWriter) {
    if (list != null) {
      for (listItem in list) {
        writer.writeObject(listItem.marshaller())
      }
    }
  }
}
