/*
 * Stateless Function that casts each input to Map.Entry, forwards it to the entrySpliterator
 * helper of ImmutableMultimap and returns that helper's value. The shared INSTANCE means nothing
 * is allocated per use.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.Map;

public final class _$$Lambda$ImmutableMultimap$FfPiE5qdBmwriOTbl6JPVWe0BHc implements Function {
  public static final _$$Lambda$ImmutableMultimap$FfPiE5qdBmwriOTbl6JPVWe0BHc INSTANCE =
      new _$$Lambda$ImmutableMultimap$FfPiE5qdBmwriOTbl6JPVWe0BHc();

  private _$$Lambda$ImmutableMultimap$FfPiE5qdBmwriOTbl6JPVWe0BHc() {}

  @Override
  public Function andThen(Function after) {
    return Function$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object entry) {
    // Non-entry input fails here with ClassCastException before the helper is reached.
    return ImmutableMultimap._lambda$entrySpliterator$1((Map.Entry) entry);
  }

  @Override
  public Function compose(Function before) {
    return Function$_CC.$default$compose(this, before);
  }
}
