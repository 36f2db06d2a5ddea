/*
 * Finishes an ImmutableSortedSet.Builder by calling build, packaged as one shared, stateless
 * Function so that a builder can be mapped to its sorted set.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

/** Replaces {@link ImmutableSortedSet.Builder#build} in method references. */
public final class SortedSetBuildFunction implements Function {
  public static final SortedSetBuildFunction INSTANCE = new SortedSetBuildFunction();

  private SortedSetBuildFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  /**
   * A null builder throws NullPointerException, and any other type throws ClassCastException.
   */
  @Override
  public final Object apply(Object builder) {
    return ((ImmutableSortedSet.Builder) builder).build();
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
