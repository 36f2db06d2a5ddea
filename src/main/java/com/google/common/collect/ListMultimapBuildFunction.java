/*
 * Finishes an ImmutableListMultimap.Builder by calling build, packaged as one shared, stateless
 * Function so that a builder can be mapped to its multimap.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

/** Replaces {@link ImmutableListMultimap.Builder#build} in method references. */
public final class ListMultimapBuildFunction implements Function {
  public static final ListMultimapBuildFunction INSTANCE = new ListMultimapBuildFunction();

  private ListMultimapBuildFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  /**
   * A null builder throws NullPointerException, and any other type throws ClassCastException.
   */
  @Override
  public final Object apply(Object builder) {
    return ((ImmutableListMultimap.Builder) builder).build();
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
