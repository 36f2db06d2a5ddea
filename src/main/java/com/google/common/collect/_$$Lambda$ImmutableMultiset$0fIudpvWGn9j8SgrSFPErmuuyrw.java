/*
 * Stateless BinaryOperator that merges two Multiset objects through the toImmutableMultiset helper
 * of ImmutableMultiset and returns its result. Besides apply, only andThen is overridden, because
 * BiFunction declares no compose.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$ImmutableMultiset$0fIudpvWGn9j8SgrSFPErmuuyrw implements BinaryOperator {
  public static final _$$Lambda$ImmutableMultiset$0fIudpvWGn9j8SgrSFPErmuuyrw INSTANCE =
      new _$$Lambda$ImmutableMultiset$0fIudpvWGn9j8SgrSFPErmuuyrw();

  private _$$Lambda$ImmutableMultiset$0fIudpvWGn9j8SgrSFPErmuuyrw() {}

  @Override
  public BiFunction andThen(Function after) {
    return BiFunction$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object a, Object b) {
    // Both operands are cast to Multiset, so a wrong type in either position throws
    // ClassCastException.
    return ImmutableMultiset._lambda$toImmutableMultiset$2((Multiset) a, (Multiset) b);
  }
}
