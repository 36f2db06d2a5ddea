/*
 * BiConsumer that holds a key function and a value function. For each builder and input element it
 * is given, it forwards both functions, the builder and the element to the toImmutableListMultimap
 * helper in ImmutableListMultimap.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;
import j$.util.function.Function;

public final class _$$Lambda$ImmutableListMultimap$QowoRyuFcvBo4MSZ38DjEz8zmEs implements BiConsumer {
  /**
   * The key function is stored in f$0 and the value function in f$1, and they are forwarded in
   * that same order. Keep the constructor and accept aligned if either changes.
   */
  public final Function f$0;
  public final Function f$1;

  public _$$Lambda$ImmutableListMultimap$QowoRyuFcvBo4MSZ38DjEz8zmEs(
      Function keyFunction, Function valueFunction) {
    this.f$0 = keyFunction;
    this.f$1 = valueFunction;
  }

  @Override
  public final void accept(Object builder, Object t) {
    ImmutableListMultimap._lambda$toImmutableListMultimap$0(
        this.f$0, this.f$1, (ImmutableListMultimap.Builder) builder, t);
  }

  @Override
  public BiConsumer andThen(BiConsumer after) {
    return BiConsumer$_CC.$default$andThen(this, after);
  }
}
