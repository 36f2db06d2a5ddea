/*
 * Reads the final result from a MoreCollectors.ToOptionalState by calling getOptional, as one
 * shared, stateless Function.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

/**
 * Replaces {@link com.google.common.collect.MoreCollectors.ToOptionalState#getOptional} in method
 * references.
 */
public final class ToOptionalFunction implements Function {
  public static final ToOptionalFunction INSTANCE = new ToOptionalFunction();

  private ToOptionalFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  /**
   * Whatever getOptional returns or throws passes straight through, and a null state throws
   * NullPointerException.
   */
  @Override
  public final Object apply(Object state) {
    return ((MoreCollectors.ToOptionalState) state).getOptional();
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
