/*
 * Stateless BinaryOperator that merges two Multiset objects through a toImmutableSortedMultiset
 * helper of ImmutableSortedMultiset and returns the helper's result. A single shared INSTANCE
 * suffices because nothing is captured.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$ImmutableSortedMultiset$bPjUeMMRW6UAEkztohHdze_ihfs implements BinaryOperator {
  public static final _$$Lambda$ImmutableSortedMultiset$bPjUeMMRW6UAEkztohHdze_ihfs INSTANCE =
      new _$$Lambda$ImmutableSortedMultiset$bPjUeMMRW6UAEkztohHdze_ihfs();

  private _$$Lambda$ImmutableSortedMultiset$bPjUeMMRW6UAEkztohHdze_ihfs() {}

  @Override
  public BiFunction andThen(Function after) {
    return BiFunction$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object a, Object b) {
    // Both operands are cast to Multiset first, so a wrong type in either position throws
    // ClassCastException.
    return ImmutableSortedMultiset._lambda$toImmutableSortedMultiset$3((Multiset) a, (Multiset) b);
  }
}
