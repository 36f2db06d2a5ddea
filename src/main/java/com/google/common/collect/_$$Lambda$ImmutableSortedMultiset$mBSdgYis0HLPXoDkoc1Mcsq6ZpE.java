/*
 * Function bound to one Comparator. It passes that comparator, with each Multiset it receives, to
 * a toImmutableSortedMultiset helper of ImmutableSortedMultiset and returns the result.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.Comparator;

public final class _$$Lambda$ImmutableSortedMultiset$mBSdgYis0HLPXoDkoc1Mcsq6ZpE implements Function {
  /**
   * The Comparator fixed at construction; the helper receives this same instance on every call.
   */
  public final Comparator f$0;

  public _$$Lambda$ImmutableSortedMultiset$mBSdgYis0HLPXoDkoc1Mcsq6ZpE(Comparator comparator) {
    this.f$0 = comparator;
  }

  @Override
  public Function andThen(Function after) {
    return Function$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object multiset) {
    return ImmutableSortedMultiset._lambda$toImmutableSortedMultiset$4(this.f$0, (Multiset) multiset);
  }

  @Override
  public Function compose(Function before) {
    return Function$_CC.$default$compose(this, before);
  }
}
