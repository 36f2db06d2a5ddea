/*
 * Finishes an ImmutableMap.Builder by calling build and returning the resulting ImmutableMap,
 * packaged as a stateless j$ Function shared through INSTANCE.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class MapBuilderBuildFunction
    implements Function<ImmutableMap.Builder<Object, Object>, ImmutableMap<Object, Object>> {
  public static final MapBuilderBuildFunction INSTANCE = new MapBuilderBuildFunction();

  private MapBuilderBuildFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public ImmutableMap<Object, Object> apply(ImmutableMap.Builder<Object, Object> builder) {
    // The builder comes in as an argument rather than a field, so one INSTANCE can finish any
    // number of builders.
    return builder.build();
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
