/*
 * Exposes Tables.toTableMerge as an untyped j$ BinaryOperator: apply passes first and second, in
 * that order, and returns the result. The class has no fields, so its single INSTANCE is shared.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class TablesMergeOperator
    implements BinaryOperator<Object> {
  public static final TablesMergeOperator INSTANCE = new TablesMergeOperator();

  private TablesMergeOperator() {}

  @Override
  public BiFunction andThen(Function function) {
    return BiFunction$_CC.$default$andThen(this, function);
  }

  @Override
  public Object apply(Object first, Object second) {
    // Operands are Object, so no type is checked before toTableMerge receives them.
    return Tables.toTableMerge(first, second);
  }
}
