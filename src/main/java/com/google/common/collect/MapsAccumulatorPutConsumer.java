/*
 * Binds one Maps.Accumulator with enum-typed keys and feeds it pairs: each accept(key, value)
 * calls accumulator.put(key, value).
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

public final class MapsAccumulatorPutConsumer<K extends Enum<K>, V>
    implements BiConsumer<K, V> {
  /**
   * Fixed at construction, so every pair passed to this instance lands in the same accumulator.
   */
  public final Maps.Accumulator<K, V> accumulator;

  public MapsAccumulatorPutConsumer(Maps.Accumulator<K, V> accumulator) {
    this.accumulator = accumulator;
  }

  @Override
  public void accept(K key, V value) {
    accumulator.put(key, value);
  }

  @Override
  public BiConsumer andThen(BiConsumer consumer) {
    return BiConsumer$_CC.$default$andThen(this, consumer);
  }
}
