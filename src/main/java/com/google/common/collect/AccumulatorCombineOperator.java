/*
 * Adapts Sets.Accumulator merging to the j$ BinaryOperator interface: apply calls
 * left.combine(right) and returns whatever that call returns. The class has no fields, so the
 * single INSTANCE can be shared by every caller.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class AccumulatorCombineOperator
    implements BinaryOperator<Sets.Accumulator<Object>> {
  public static final AccumulatorCombineOperator INSTANCE = new AccumulatorCombineOperator();

  private AccumulatorCombineOperator() {}

  @Override
  public BiFunction andThen(Function function) {
    // Composition goes through BiFunction$_CC.$default$andThen with this as the first stage, so
    // apply runs before the given function.
    return BiFunction$_CC.$default$andThen(this, function);
  }

  @Override
  public Sets.Accumulator<Object> apply(Sets.Accumulator<Object> left, Sets.Accumulator<Object> right) {
    return left.combine(right);
  }
}
