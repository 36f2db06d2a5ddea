/*
 * Adds each element to an ImmutableSet.Builder through one shared, stateless BiConsumer that takes
 * the builder first and the element second.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

/** Replaces {@link ImmutableSet.Builder#add(Object)} in method references. */
public final class SetBuilderAdder implements BiConsumer {
  public static final SetBuilderAdder INSTANCE = new SetBuilderAdder();

  private SetBuilderAdder() {}

  /**
   * The element goes to add without a cast, so any type is accepted; a first argument that is not
   * a builder throws ClassCastException.
   */
  @Override
  public final void accept(Object builder, Object element) {
    ((ImmutableSet.Builder) builder).add(element);
  }

  @Override
  public BiConsumer andThen(BiConsumer consumer) {
    return BiConsumer$_CC.$default$andThen(this, consumer);
  }
}
