/*
 * Turns an Iterable into a stream through Streams.stream, as one shared, stateless Function.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

/** Replaces {@link Streams#stream} in method references. */
public final class StreamFunction implements Function {
  public static final StreamFunction INSTANCE = new StreamFunction();

  private StreamFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  /**
   * The cast to Iterable fixes which form of Streams.stream is called, and input that is not an
   * Iterable throws ClassCastException.
   */
  @Override
  public final Object apply(Object input) {
    return Streams.stream((Iterable) input);
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
