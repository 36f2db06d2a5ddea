/*
 * Applies StandardTable.cellEntry to an entry that pairs a row key with its column-to-value map.
 * The result is returned as Object, and the function is stateless and shared as INSTANCE.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.Map;

public final class StandardTableCellEntryFunction<R, C, V>
    implements Function<Map.Entry<R, Map<C, V>>, Object> {
  public static final StandardTableCellEntryFunction<Object, Object, Object> INSTANCE = new StandardTableCellEntryFunction<>();

  private StandardTableCellEntryFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public Object apply(Map.Entry<R, Map<C, V>> entry) {
    // The whole row entry goes in at once, so whatever cellEntry builds can see both the row key
    // and all of that row's columns.
    return StandardTable.cellEntry(entry);
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
