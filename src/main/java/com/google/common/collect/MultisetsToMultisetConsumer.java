/*
 * Captures an element function and a count function. On each accept it hands both functions, the
 * target multiset and the input item to Multisets.addToMultiset. Both functions are fixed at
 * construction, so one instance treats every item alike.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;
import j$.util.function.Function;
import j$.util.function.ToIntFunction;

public final class MultisetsToMultisetConsumer<T, E> implements BiConsumer<Multiset<E>, T> {
  /**
   * Derives an element of type E from each input. countFunction derives an int from the same
   * input.
   */
  public final Function<T, E> elementFunction;
  public final ToIntFunction<T> countFunction;

  public MultisetsToMultisetConsumer(
      Function<T, E> elementFunction, ToIntFunction<T> countFunction) {
    this.elementFunction = elementFunction;
    this.countFunction = countFunction;
  }

  @Override
  public void accept(Multiset<E> multiset, T t) {
    Multisets.addToMultiset(elementFunction, countFunction, multiset, t);
  }

  @Override
  public BiConsumer andThen(BiConsumer consumer) {
    return BiConsumer$_CC.$default$andThen(this, consumer);
  }
}
