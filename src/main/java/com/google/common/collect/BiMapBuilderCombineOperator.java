/*
 * Merges two ImmutableBiMap.Builder objects through the j$ BinaryOperator interface by returning
 * left.combine(right). The result is whatever combine yields, and the single INSTANCE holds no
 * state.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class BiMapBuilderCombineOperator
    implements BinaryOperator<ImmutableBiMap.Builder<Object, Object>> {
  public static final BiMapBuilderCombineOperator INSTANCE = new BiMapBuilderCombineOperator();

  private BiMapBuilderCombineOperator() {}

  @Override
  public BiFunction andThen(Function function) {
    return BiFunction$_CC.$default$andThen(this, function);
  }

  @Override
  public ImmutableBiMap.Builder<Object, Object> apply(
      ImmutableBiMap.Builder<Object, Object> left, ImmutableBiMap.Builder<Object, Object> right) {
    // Argument order matters here: combine is called on left with right as its argument, so
    // swapping the operands changes which builder receives the call.
    return left.combine(right);
  }
}
