/*
 * Joins two multisets by returning Multisets.combineMultisets(first, second), under the j$
 * BinaryOperator interface with a single stateless INSTANCE.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class MultisetsMergeOperator implements BinaryOperator<Multiset<Object>> {
  public static final MultisetsMergeOperator INSTANCE = new MultisetsMergeOperator();

  private MultisetsMergeOperator() {}

  @Override
  public BiFunction andThen(Function function) {
    return BiFunction$_CC.$default$andThen(this, function);
  }

  @Override
  public Multiset<Object> apply(Multiset<Object> first, Multiset<Object> second) {
    // Operands are passed in the order received, so any asymmetry in combineMultisets follows this
    // operator's argument order.
    return Multisets.combineMultisets(first, second);
  }
}
