/*
 * Exposes Sets.Accumulator's add as one shared, stateless BiConsumer that takes the accumulator
 * first and the enum element second.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

/** Replaces {@link Sets.Accumulator#add} in method references. */
public final class AccumulatorAdder implements BiConsumer {
  public static final AccumulatorAdder INSTANCE = new AccumulatorAdder();

  private AccumulatorAdder() {}

  /**
   * A non-enum element throws ClassCastException, and a null accumulator throws
   * NullPointerException.
   */
  @Override
  public final void accept(Object accumulator, Object element) {
    ((Sets.Accumulator) accumulator).add((Enum) element);
  }

  @Override
  public BiConsumer andThen(BiConsumer consumer) {
    return BiConsumer$_CC.$default$andThen(this, consumer);
  }
}
