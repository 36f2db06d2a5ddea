/*
 * Pairs two values into a new Streams.TemporaryPair, as one shared, stateless BiFunction, and left
 * and right keep their positions in the pair.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.Function;

/** Creates {@link Streams.TemporaryPair} instances. */
public final class TemporaryPairFactory implements BiFunction {
  public static final TemporaryPairFactory INSTANCE = new TemporaryPairFactory();

  private TemporaryPairFactory() {}

  @Override
  public BiFunction andThen(Function function) {
    return BiFunction$_CC.$default$andThen(this, function);
  }

  /**
   * Each call allocates a fresh pair, and neither argument is cast or checked here.
   */
  @Override
  public final Object apply(Object left, Object right) {
    return new Streams.TemporaryPair<>(left, right);
  }
}
