/*
 * Wraps a BiConsumer that takes a V then a K behind one that takes a K then a V. accept passes the
 * wrapped consumer, k and v to RegularImmutableBiMap.Inverse.inverseForEach, which decides how
 * they are applied.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

public final class InverseForEachConsumer<K, V> implements BiConsumer<K, V> {
  /**
   * Set once in the constructor and never reassigned.
   */
  public final BiConsumer<? super V, ? super K> consumer;

  public InverseForEachConsumer(BiConsumer<? super V, ? super K> consumer) {
    this.consumer = consumer;
  }

  public void accept(K k, V v) {
    RegularImmutableBiMap.Inverse.inverseForEach(consumer, k, v);
  }

  @Override
  public BiConsumer andThen(BiConsumer consumer) {
    return BiConsumer$_CC.$default$andThen(this, consumer);
  }
}
