/*
 * Turns a ListMultimap into an ImmutableListMultimap through copyOf, as one shared, stateless
 * Function.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

/** Replaces {@link ImmutableListMultimap#copyOf} in method references. */
public final class ListMultimapCopier implements Function {
  public static final ListMultimapCopier INSTANCE = new ListMultimapCopier();

  private ListMultimapCopier() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  /**
   * Input that is not a ListMultimap throws ClassCastException before copyOf runs, and any other
   * input goes straight to that call.
   */
  @Override
  public final Object apply(Object multimap) {
    return ImmutableListMultimap.copyOf((ListMultimap) multimap);
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
