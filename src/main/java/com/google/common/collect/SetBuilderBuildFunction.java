/*
 * Finishes an ImmutableSet.Builder by calling build and returning the resulting ImmutableSet. It
 * is wrapped as a j$ Function with one stateless INSTANCE.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class SetBuilderBuildFunction
    implements Function<ImmutableSet.Builder<Object>, ImmutableSet<Object>> {
  public static final SetBuilderBuildFunction INSTANCE = new SetBuilderBuildFunction();

  private SetBuilderBuildFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public ImmutableSet<Object> apply(ImmutableSet.Builder<Object> builder) {
    // The builder is an argument, not a field, so the shared INSTANCE never ties calls to one
    // builder.
    return builder.build();
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
