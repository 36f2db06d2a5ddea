/*
 * BiConsumer that carries a caller's BiConsumer. For each key and value pair it receives, it hands
 * the captured consumer and the pair to the static forEach helper in HashBiMap.Inverse.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

public final class _$$Lambda$HashBiMap$Inverse$4w97n6nJfhrvpPcRbCQHqjv_EQA implements BiConsumer {
  /**
   * The caller's consumer, fixed when this object is built.
   */
  public final BiConsumer f$0;

  public _$$Lambda$HashBiMap$Inverse$4w97n6nJfhrvpPcRbCQHqjv_EQA(BiConsumer biConsumer) {
    this.f$0 = biConsumer;
  }

  @Override
  public final void accept(Object k, Object v) {
    HashBiMap.Inverse._lambda$forEach$0(this.f$0, k, v);
  }

  @Override
  public BiConsumer andThen(BiConsumer after) {
    return BiConsumer$_CC.$default$andThen(this, after);
  }
}
