/*
 * Finishes an ImmutableRangeMap.Builder by calling build and returning the ImmutableRangeMap it
 * produces, as a stateless j$ Function shared through INSTANCE.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class RangeMapBuilderBuildFunction
    implements Function<ImmutableRangeMap.Builder<Object, Object>, ImmutableRangeMap<Object, Object>> {
  public static final RangeMapBuilderBuildFunction INSTANCE = new RangeMapBuilderBuildFunction();

  private RangeMapBuilderBuildFunction() {}

  @Override
  public Function andThen(Function function) {
    // The given function receives the built range map.
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public ImmutableRangeMap<Object, Object> apply(ImmutableRangeMap.Builder<Object, Object> builder) {
    return builder.build();
  }

  @Override
  public Function compose(Function function) {
    // The given function runs first and must produce the builder that apply finishes.
    return Function$_CC.$default$compose(this, function);
  }
}
