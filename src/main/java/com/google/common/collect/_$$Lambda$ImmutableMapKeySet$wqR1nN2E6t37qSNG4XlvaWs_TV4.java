/*
 * BiConsumer that adapts a single-argument Consumer to a key and value callback. Each pair it gets
 * is passed, together with the captured consumer, to the forEach helper in ImmutableMapKeySet.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;
import j$.util.function.Consumer;

public final class _$$Lambda$ImmutableMapKeySet$wqR1nN2E6t37qSNG4XlvaWs_TV4 implements BiConsumer {
  /**
   * The Consumer supplied at construction; it is reused for every pair.
   */
  public final Consumer f$0;

  public _$$Lambda$ImmutableMapKeySet$wqR1nN2E6t37qSNG4XlvaWs_TV4(Consumer consumer) {
    this.f$0 = consumer;
  }

  @Override
  public final void accept(Object k, Object v) {
    ImmutableMapKeySet._lambda$forEach$0(this.f$0, k, v);
  }

  @Override
  public BiConsumer andThen(BiConsumer after) {
    return BiConsumer$_CC.$default$andThen(this, after);
  }
}
