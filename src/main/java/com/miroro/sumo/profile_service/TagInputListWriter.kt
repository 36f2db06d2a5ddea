/*
 * Writes a list of TagInput values as an Apollo input list, with each element serialized by that
 * TagInput's own marshaller.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.internal.InputFieldWriter
import com.miroro.sumo.profile_service.type.TagInput

import java.io.IOException

class TagInputListWriter(
  private val `value`: List<TagInput>
) : InputFieldWriter.ListWriter {
  @Suppress("NAME_SHADOWING", "UnnecessaryVariable", "LocalVariableName",
      "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
      "RemoveRedundantQualifierName")
  @Throws(IOException::class)
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    // Items are written in list order, and an empty list writes no items.
    for (item in value) {
     listItemWriter.writeObject(item.marshaller())
    }
  }
}
