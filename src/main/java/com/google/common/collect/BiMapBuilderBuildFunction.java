/*
 * Finishes an ImmutableBiMap.Builder by calling build on it and returning the resulting
 * ImmutableBiMap, packaged as a j$ Function. It keeps no state, so one shared INSTANCE serves
 * every caller.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class BiMapBuilderBuildFunction
    implements Function<ImmutableBiMap.Builder<Object, Object>, ImmutableBiMap<Object, Object>> {
  public static final BiMapBuilderBuildFunction INSTANCE = new BiMapBuilderBuildFunction();

  private BiMapBuilderBuildFunction() {}

  @Override
  public Function andThen(Function function) {
    // andThen feeds the built map into the given function.
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public ImmutableBiMap<Object, Object> apply(ImmutableBiMap.Builder<Object, Object> builder) {
    return builder.build();
  }

  @Override
  public Function compose(Function function) {
    // compose runs the given function first and passes its output here as the builder.
    return Function$_CC.$default$compose(this, function);
  }
}
