/*
 * Applies Streams.concatLongStream to the LongStream it receives and returns the result typed as
 * Object. This wraps that static method as a stateless j$ Function shared through INSTANCE.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;
import j$.util.stream.LongStream;

public final class StreamsLongConcatFunction implements Function<LongStream, Object> {
  public static final StreamsLongConcatFunction INSTANCE = new StreamsLongConcatFunction();

  private StreamsLongConcatFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public Object apply(LongStream streams) {
    // The stream is passed on untouched, and any result type narrower than Object is lost here.
    return Streams.concatLongStream(streams);
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
