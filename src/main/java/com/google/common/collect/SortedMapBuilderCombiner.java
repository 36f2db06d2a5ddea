/*
 * Merges two ImmutableSortedMap.Builder objects by calling combine on the first with the second,
 * as one shared, stateless BinaryOperator.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

/** Replaces {@link ImmutableSortedMap.Builder#combine} in method references. */
public final class SortedMapBuilderCombiner implements BinaryOperator {
  public static final SortedMapBuilderCombiner INSTANCE = new SortedMapBuilderCombiner();

  private SortedMapBuilderCombiner() {}

  @Override
  public BiFunction andThen(Function function) {
    return BiFunction$_CC.$default$andThen(this, function);
  }

  /**
   * The result is whatever b1's combine returns; a null b1 throws NullPointerException, and an
   * argument of the wrong type throws ClassCastException.
   */
  @Override
  public final Object apply(Object b1, Object b2) {
    return ((ImmutableSortedMap.Builder) b1).combine((ImmutableSortedMap.Builder) b2);
  }
}
