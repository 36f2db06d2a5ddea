/*
 * Folds one input item into a Table: accept passes the row, column and value functions, the merge
 * function, the table and the item to Tables.toTableAccumulate. The four functions are fixed at
 * construction, so every item sent to one instance is mapped and merged the same way. The table
 * arrives per call rather than being held.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class TablesAccumulatorConsumer<T, R, C, V>
    implements BiConsumer<Table<R, C, V>, T> {
  public final Function<T, R> rowFunction;
  public final Function<T, C> columnFunction;
  public final Function<T, V> valueFunction;
  /**
   * Takes two values of type V and yields one. It is the only supplied function that combines
   * values rather than deriving them from the item.
   */
  public final BinaryOperator<V> mergeFunction;

  public TablesAccumulatorConsumer(
      Function<T, R> rowFunction,
      Function<T, C> columnFunction,
      Function<T, V> valueFunction,
      BinaryOperator<V> mergeFunction) {
    this.rowFunction = rowFunction;
    this.columnFunction = columnFunction;
    this.valueFunction = valueFunction;
    this.mergeFunction = mergeFunction;
  }

  @Override
  public void accept(Table<R, C, V> accum, T value) {
    // Argument order follows toTableAccumulate's parameters: the four functions first, then the
    // target table, then the item.
    Tables.toTableAccumulate(rowFunction, columnFunction, valueFunction, mergeFunction, accum, value);
  }

  @Override
  public BiConsumer andThen(BiConsumer consumer) {
    return BiConsumer$_CC.$default$andThen(this, consumer);
  }
}
