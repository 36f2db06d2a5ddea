/*
 * Adds each Range to an ImmutableRangeSet.Builder through one shared, stateless BiConsumer that
 * takes the builder first and the range second.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

/** Replaces {@link ImmutableRangeSet.Builder#add} in method references. */
public final class RangeSetBuilderAdder implements BiConsumer {
  public static final RangeSetBuilderAdder INSTANCE = new RangeSetBuilderAdder();

  private RangeSetBuilderAdder() {}

  /**
   * Input that is not a Range throws ClassCastException before add is called.
   */
  @Override
  public final void accept(Object builder, Object input) {
    ((ImmutableRangeSet.Builder) builder).add((Range) input);
  }

  @Override
  public BiConsumer andThen(BiConsumer consumer) {
    return BiConsumer$_CC.$default$andThen(this, consumer);
  }
}
