/*
 * Joins two tables by returning Tables.toTableCombine(mergeFunction, accum, table). The
 * mergeFunction is fixed at construction and passed on every call.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class TablesCombineOperator<R, C, V>
    implements BinaryOperator<Table<R, C, V>> {
  public final BinaryOperator<V> mergeFunction;

  public TablesCombineOperator(BinaryOperator<V> mergeFunction) {
    this.mergeFunction = mergeFunction;
  }

  @Override
  public BiFunction andThen(Function function) {
    return BiFunction$_CC.$default$andThen(this, function);
  }

  @Override
  public Table<R, C, V> apply(Table<R, C, V> accum, Table<R, C, V> table) {
    // accum comes before table, so any asymmetry in toTableCombine follows the operand order.
    return Tables.toTableCombine(mergeFunction, accum, table);
  }
}
