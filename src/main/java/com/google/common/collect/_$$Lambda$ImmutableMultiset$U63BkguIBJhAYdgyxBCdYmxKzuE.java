/*
 * Stateless Function that takes a Multiset and returns whatever the toImmutableMultiset helper of
 * ImmutableMultiset makes of it. Nothing is captured, so one shared INSTANCE is used.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$ImmutableMultiset$U63BkguIBJhAYdgyxBCdYmxKzuE implements Function {
  public static final _$$Lambda$ImmutableMultiset$U63BkguIBJhAYdgyxBCdYmxKzuE INSTANCE =
      new _$$Lambda$ImmutableMultiset$U63BkguIBJhAYdgyxBCdYmxKzuE();

  private _$$Lambda$ImmutableMultiset$U63BkguIBJhAYdgyxBCdYmxKzuE() {}

  @Override
  public Function andThen(Function after) {
    return Function$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object multiset) {
    // An input that is not a Multiset throws ClassCastException before the helper runs.
    return ImmutableMultiset._lambda$toImmutableMultiset$3((Multiset) multiset);
  }

  @Override
  public Function compose(Function before) {
    return Function$_CC.$default$compose(this, before);
  }
}
