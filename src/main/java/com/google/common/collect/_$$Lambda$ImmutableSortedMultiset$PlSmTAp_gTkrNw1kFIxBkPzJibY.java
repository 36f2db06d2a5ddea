/*
 * BiConsumer that holds an element function and a ToIntFunction count function. For each multiset
 * and input element it receives, it forwards both functions, the multiset and the element to a
 * toImmutableSortedMultiset helper of ImmutableSortedMultiset.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;
import j$.util.function.Function;
import j$.util.function.ToIntFunction;

public final class _$$Lambda$ImmutableSortedMultiset$PlSmTAp_gTkrNw1kFIxBkPzJibY implements BiConsumer {
  public final Function f$0;
  /**
   * f$0 holds the element function and f$1 the count function. They reach the helper in that
   * order, so keep the constructor and accept aligned if either changes.
   */
  public final ToIntFunction f$1;

  public _$$Lambda$ImmutableSortedMultiset$PlSmTAp_gTkrNw1kFIxBkPzJibY(
      Function elementFunction, ToIntFunction countFunction) {
    this.f$0 = elementFunction;
    this.f$1 = countFunction;
  }

  @Override
  public final void accept(Object multiset, Object t) {
    ImmutableSortedMultiset._lambda$toImmutableSortedMultiset$2(
        this.f$0, this.f$1, (Multiset) multiset, t);
  }

  @Override
  public BiConsumer andThen(BiConsumer after) {
    return BiConsumer$_CC.$default$andThen(this, after);
  }
}
