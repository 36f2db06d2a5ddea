/*
 * Merges two ImmutableList.Builder objects by calling combine on the first with the second, as one
 * shared, stateless BinaryOperator.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

/** Replaces {@link ImmutableList.Builder#combine} in method references. */
public final class ListBuilderCombiner implements BinaryOperator {
  public static final ListBuilderCombiner INSTANCE = new ListBuilderCombiner();

  private ListBuilderCombiner() {}

  @Override
  public BiFunction andThen(Function function) {
    return BiFunction$_CC.$default$andThen(this, function);
  }

  /**
   * The result is whatever combine returns, and a null b1 throws NullPointerException.
   */
  @Override
  public final Object apply(Object b1, Object b2) {
    return ((ImmutableList.Builder) b1).combine((ImmutableList.Builder) b2);
  }
}
