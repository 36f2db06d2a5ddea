/*
 * Reads the selected elements out of a TopKSelector by calling topK, as one shared, stateless
 * Function.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

/** Replaces {@link TopKSelector#topK} in method references. */
public final class TopKFunction implements Function {
  public static final TopKFunction INSTANCE = new TopKFunction();

  private TopKFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  /**
   * A null selector throws NullPointerException, and any other type throws ClassCastException.
   */
  @Override
  public final Object apply(Object selector) {
    return ((TopKSelector) selector).topK();
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
