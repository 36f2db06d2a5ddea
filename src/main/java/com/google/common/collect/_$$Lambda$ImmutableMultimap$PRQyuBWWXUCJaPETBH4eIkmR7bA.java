/*
 * Function bound to one key. Each value it is applied to is forwarded with that key to a static
 * helper in ImmutableMultimap, and the helper's result is returned.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$ImmutableMultimap$PRQyuBWWXUCJaPETBH4eIkmR7bA implements Function {
  /**
   * The key fixed at construction; every apply call reuses it unchanged.
   */
  public final Object f$0;

  public _$$Lambda$ImmutableMultimap$PRQyuBWWXUCJaPETBH4eIkmR7bA(Object key) {
    this.f$0 = key;
  }

  @Override
  public Function andThen(Function after) {
    return Function$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object v) {
    return ImmutableMultimap._lambda$null$0(this.f$0, v);
  }

  @Override
  public Function compose(Function before) {
    return Function$_CC.$default$compose(this, before);
  }
}
