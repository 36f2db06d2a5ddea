/*
 * Serializes a list of Device values item by item, writing each one as an object through its own
 * marshaller; a null list writes nothing instead of failing.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseWriter

internal object GetProfileQueryViewUserProfileMarshallerClosure1x1 : (List<GetProfileQuery.Device>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(list: List<GetProfileQuery.Device>?, writer: ResponseWriter.ListItemWriter) {
    if (list != null) {
      for (listItem in list) {
        writer.writeObject(listItem.marshaller())
      }
    }
  }
}
