/*
 * Holds one row entry, a row key mapped to its column map. For each column entry given to apply,
 * it returns StandardTable.cellOf(entry, column) as a Table.Cell.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.Map;

public final class StandardTableEntryFunction<R, C, V> implements Function<Map.Entry<C, V>, Table.Cell<R, C, V>> {
  /**
   * Fixed per instance, so every cell this instance produces pairs its column with the same row
   * entry.
   */
  public final Map.Entry<R, Map<C, V>> entry;

  public StandardTableEntryFunction(Map.Entry<R, Map<C, V>> entry) {
    this.entry = entry;
  }

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public Table.Cell<R, C, V> apply(Map.Entry<C, V> column) {
    return StandardTable.cellOf(entry, column);
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
