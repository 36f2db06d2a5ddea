/*
 * Wraps Table.Cell's getValue as a single shared, stateless Function that maps each cell to its
 * value.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

/** Replaces {@link Table.Cell#getValue} in method references. */
public final class CellValueFunction implements Function {
  public static final CellValueFunction INSTANCE = new CellValueFunction();

  private CellValueFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  /**
   * A null input throws NullPointerException, and any input that is not a cell throws
   * ClassCastException.
   */
  @Override
  public final Object apply(Object cell) {
    return ((Table.Cell) cell).getValue();
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
