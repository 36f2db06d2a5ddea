/*
 * Merges two ImmutableRangeSet.Builder objects by calling combine on the first with the second, as
 * one shared, stateless BinaryOperator.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

/** Replaces {@link ImmutableRangeSet.Builder#combine} in method references. */
public final class RangeSetBuilderCombiner implements BinaryOperator {
  public static final RangeSetBuilderCombiner INSTANCE = new RangeSetBuilderCombiner();

  private RangeSetBuilderCombiner() {}

  @Override
  public BiFunction andThen(Function function) {
    return BiFunction$_CC.$default$andThen(this, function);
  }

  /**
   * Only b1 is the receiver, so swapping the arguments changes which builder's combine runs, and
   * its return value is the result.
   */
  @Override
  public final Object apply(Object b1, Object b2) {
    return ((ImmutableRangeSet.Builder) b1).combine((ImmutableRangeSet.Builder) b2);
  }
}
