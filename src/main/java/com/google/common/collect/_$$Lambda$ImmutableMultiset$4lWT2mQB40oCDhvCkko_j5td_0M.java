/*
 * BiConsumer that holds an element function and a ToIntFunction count function. For each multiset
 * and input element it receives, it forwards the two functions, the multiset and the element to a
 * toImmutableMultiset helper of ImmutableMultiset.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;
import j$.util.function.Function;
import j$.util.function.ToIntFunction;

public final class _$$Lambda$ImmutableMultiset$4lWT2mQB40oCDhvCkko_j5td_0M implements BiConsumer {
  public final Function f$0;
  /**
   * The count function goes in f$1 and is passed second, after the element function in f$0.
   */
  public final ToIntFunction f$1;

  public _$$Lambda$ImmutableMultiset$4lWT2mQB40oCDhvCkko_j5td_0M(
      Function elementFunction, ToIntFunction countFunction) {
    this.f$0 = elementFunction;
    this.f$1 = countFunction;
  }

  @Override
  public final void accept(Object multiset, Object t) {
    ImmutableMultiset._lambda$toImmutableMultiset$1(this.f$0, this.f$1, (Multiset) multiset, t);
  }

  @Override
  public BiConsumer andThen(BiConsumer after) {
    return BiConsumer$_CC.$default$andThen(this, after);
  }
}
