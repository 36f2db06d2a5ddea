/*
 * BiConsumer that receives a key together with its Collection of values. It passes both, along
 * with the captured BiConsumer, to the forEach helper of ImmutableMultimap.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

import java.util.Collection;

public final class _$$Lambda$ImmutableMultimap$IPaBBAWTpokbP3t_TS250ZD4QGs implements BiConsumer {
  public final BiConsumer f$0;

  public _$$Lambda$ImmutableMultimap$IPaBBAWTpokbP3t_TS250ZD4QGs(BiConsumer biConsumer) {
    this.f$0 = biConsumer;
  }

  @Override
  public final void accept(Object k, Object collection) {
    // The second argument must be a Collection; anything else throws ClassCastException at the
    // cast.
    ImmutableMultimap._lambda$forEach$3(this.f$0, k, (Collection) collection);
  }

  @Override
  public BiConsumer andThen(BiConsumer after) {
    return BiConsumer$_CC.$default$andThen(this, after);
  }
}
