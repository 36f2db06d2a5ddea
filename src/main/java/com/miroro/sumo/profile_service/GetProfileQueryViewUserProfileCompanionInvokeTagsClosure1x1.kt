/*
 * Reads one element of a list of tags: the list item is opened as an object reader, and Tag.invoke
 * parses that object into a GetProfileQuery.Tag.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetProfileQueryViewUserProfileCompanionInvokeTagsClosure1x1 : (ResponseReader.ListItemReader) -> GetProfileQuery.Tag {
  override fun invoke(reader: ResponseReader.ListItemReader): GetProfileQuery.Tag {
    return reader.readObject { objectReader -> GetProfileQuery.Tag.invoke(objectReader) }
  }
}
