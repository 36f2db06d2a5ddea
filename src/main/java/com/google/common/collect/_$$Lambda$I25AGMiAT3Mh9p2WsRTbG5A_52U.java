/*
 * Function that calls build on an ImmutableSetMultimap.Builder and returns the result. It captures
 * nothing, so one shared INSTANCE serves all uses.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$I25AGMiAT3Mh9p2WsRTbG5A_52U implements Function {
  public static final _$$Lambda$I25AGMiAT3Mh9p2WsRTbG5A_52U INSTANCE =
      new _$$Lambda$I25AGMiAT3Mh9p2WsRTbG5A_52U();

  private _$$Lambda$I25AGMiAT3Mh9p2WsRTbG5A_52U() {}

  @Override
  public Function andThen(Function after) {
    return Function$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object builder) {
    // A non-builder argument fails the cast with ClassCastException.
    return ((ImmutableSetMultimap.Builder) builder).build();
  }

  @Override
  public Function compose(Function before) {
    return Function$_CC.$default$compose(this, before);
  }
}
