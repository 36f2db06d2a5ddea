/*
 * Merges two ImmutableListMultimap.Builder objects by calling combine on the first with the
 * second, as one shared, stateless BinaryOperator.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

/** Replaces {@link ImmutableListMultimap.Builder#combine} in method references. */
public final class ListMultimapBuilderCombiner implements BinaryOperator {
  public static final ListMultimapBuilderCombiner INSTANCE = new ListMultimapBuilderCombiner();

  private ListMultimapBuilderCombiner() {}

  @Override
  public BiFunction andThen(Function function) {
    return BiFunction$_CC.$default$andThen(this, function);
  }

  /**
   * Argument order matters because b1 is the receiver, and the result is whatever its combine
   * returns; a null b1 throws NullPointerException.
   */
  @Override
  public final Object apply(Object b1, Object b2) {
    return ((ImmutableListMultimap.Builder) b1).combine((ImmutableListMultimap.Builder) b2);
  }
}
