/*
 * Applies Streams.concatDoubleStream to the DoubleStream it receives and returns the result typed
 * as Object. This wraps that static method as a stateless j$ Function shared through INSTANCE.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;
import j$.util.stream.DoubleStream;

public final class StreamsDoubleConcatFunction implements Function<DoubleStream, Object> {
  public static final StreamsDoubleConcatFunction INSTANCE = new StreamsDoubleConcatFunction();

  private StreamsDoubleConcatFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public Object apply(DoubleStream streams) {
    // Nothing is done to the stream before it is handed on, so its state is whatever the caller
    // passed.
    return Streams.concatDoubleStream(streams);
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
