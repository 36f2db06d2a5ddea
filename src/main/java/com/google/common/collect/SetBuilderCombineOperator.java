/*
 * Merges two ImmutableSet.Builder objects under the j$ BinaryOperator interface by returning
 * left.combine(right). The single INSTANCE keeps no state.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class SetBuilderCombineOperator
    implements BinaryOperator<ImmutableSet.Builder<Object>> {
  public static final SetBuilderCombineOperator INSTANCE = new SetBuilderCombineOperator();

  private SetBuilderCombineOperator() {}

  @Override
  public BiFunction andThen(Function function) {
    return BiFunction$_CC.$default$andThen(this, function);
  }

  @Override
  public ImmutableSet.Builder<Object> apply(
      ImmutableSet.Builder<Object> left, ImmutableSet.Builder<Object> right) {
    // Order matters: left receives the call and right is its argument, so the result follows
    // whatever combine does with that pairing.
    return left.combine(right);
  }
}
