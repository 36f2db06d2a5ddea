/*
 * Applies Streams.concatIntStream to the IntStream it receives and returns the result typed as
 * Object. This wraps that static method as a stateless j$ Function shared through INSTANCE.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;
import j$.util.stream.IntStream;

public final class StreamsIntConcatFunction implements Function<IntStream, Object> {
  public static final StreamsIntConcatFunction INSTANCE = new StreamsIntConcatFunction();

  private StreamsIntConcatFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public Object apply(IntStream streams) {
    // The stream is passed on untouched, and any result type narrower than Object is lost here.
    return Streams.concatIntStream(streams);
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
