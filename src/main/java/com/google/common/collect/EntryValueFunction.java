/*
 * Wraps Map.Entry's getValue as a single shared, stateless Function that maps each entry to its
 * value.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.Map;

/** Replaces {@link Map.Entry#getValue} in method references. */
public final class EntryValueFunction implements Function {
  public static final EntryValueFunction INSTANCE = new EntryValueFunction();

  private EntryValueFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  /**
   * A null input throws NullPointerException and a non-entry input throws ClassCastException; the
   * result is null when the entry holds a null value.
   */
  @Override
  public final Object apply(Object entry) {
    return ((Map.Entry) entry).getValue();
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
