/*
 * Merges two ImmutableRangeMap.Builder objects by calling combine on the first with the second, as
 * one shared, stateless BinaryOperator.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

/** Replaces {@link ImmutableRangeMap.Builder#combine} in method references. */
public final class RangeMapBuilderCombiner implements BinaryOperator {
  public static final RangeMapBuilderCombiner INSTANCE = new RangeMapBuilderCombiner();

  private RangeMapBuilderCombiner() {}

  @Override
  public BiFunction andThen(Function function) {
    return BiFunction$_CC.$default$andThen(this, function);
  }

  /**
   * The returned builder comes straight from combine; a null b1 throws NullPointerException, and
   * an argument of the wrong type throws ClassCastException.
   */
  @Override
  public final Object apply(Object b1, Object b2) {
    return ((ImmutableRangeMap.Builder) b1).combine((ImmutableRangeMap.Builder) b2);
  }
}
