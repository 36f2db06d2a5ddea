/*
 * Function that converts a Maps.Accumulator into its immutable map form by calling toImmutableMap
 * on it. It holds no state, so the single INSTANCE is shared by all callers.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$FO5RnslEf6Qy6udMXLwIdUgNeGQ implements Function {
  public static final _$$Lambda$FO5RnslEf6Qy6udMXLwIdUgNeGQ INSTANCE =
      new _$$Lambda$FO5RnslEf6Qy6udMXLwIdUgNeGQ();

  private _$$Lambda$FO5RnslEf6Qy6udMXLwIdUgNeGQ() {}

  @Override
  public Function andThen(Function after) {
    return Function$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object accumulator) {
    // A null argument throws NullPointerException at the call, and a non-Accumulator argument
    // throws ClassCastException at the cast.
    return ((Maps.Accumulator) accumulator).toImmutableMap();
  }

  @Override
  public Function compose(Function before) {
    return Function$_CC.$default$compose(this, before);
  }
}
