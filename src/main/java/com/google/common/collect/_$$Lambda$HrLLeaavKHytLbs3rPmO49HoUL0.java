/*
 * Combiner that merges two ImmutableSetMultimap.Builder objects by calling combine on the first
 * with the second and returning what combine returns. As a BinaryOperator it has the shape of a
 * collector's combiner.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$HrLLeaavKHytLbs3rPmO49HoUL0 implements BinaryOperator {
  public static final _$$Lambda$HrLLeaavKHytLbs3rPmO49HoUL0 INSTANCE =
      new _$$Lambda$HrLLeaavKHytLbs3rPmO49HoUL0();

  private _$$Lambda$HrLLeaavKHytLbs3rPmO49HoUL0() {}

  @Override
  public BiFunction andThen(Function after) {
    return BiFunction$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object first, Object second) {
    // Both arguments must be builders; if either is another type, the cast throws
    // ClassCastException, and a null first argument throws NullPointerException.
    return ((ImmutableSetMultimap.Builder) first).combine((ImmutableSetMultimap.Builder) second);
  }
}
