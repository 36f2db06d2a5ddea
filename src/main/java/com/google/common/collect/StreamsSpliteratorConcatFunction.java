/*
 * Applies Streams.concatSpliterator to the Spliterator it receives and returns the result typed as
 * Object. This wraps that static method as a stateless j$ Function shared through INSTANCE.
 */
package com.google.common.collect;

import j$.util.Spliterator;
import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class StreamsSpliteratorConcatFunction implements Function<Spliterator<Object>, Object> {
  public static final StreamsSpliteratorConcatFunction INSTANCE = new StreamsSpliteratorConcatFunction();

  private StreamsSpliteratorConcatFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public Object apply(Spliterator<Object> streams) {
    // The spliterator is handed over as received, so traversal state already consumed by the
    // caller stays consumed.
    return Streams.concatSpliterator(streams);
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
