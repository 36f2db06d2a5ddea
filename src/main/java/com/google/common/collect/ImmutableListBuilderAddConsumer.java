/*
 * Adds one element to an ImmutableList.Builder through the j$ BiConsumer interface:
 * accept(builder, object) calls builder.add(object). It keeps no state, so one INSTANCE serves all
 * callers.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

public final class ImmutableListBuilderAddConsumer
    implements BiConsumer<ImmutableList.Builder<Object>, Object> {
  public static final ImmutableListBuilderAddConsumer INSTANCE = new ImmutableListBuilderAddConsumer();

  private ImmutableListBuilderAddConsumer() {}

  @Override
  public void accept(ImmutableList.Builder<Object> builder, Object object) {
    builder.add(object);
  }

  @Override
  public BiConsumer andThen(BiConsumer consumer) {
    // The returned consumer runs this accept first and then the given consumer, with the same two
    // arguments.
    return BiConsumer$_CC.$default$andThen(this, consumer);
  }
}
