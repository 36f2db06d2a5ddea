/*
 * Function that keeps one caller-supplied Function. For each input, it passes both to the
 * flatteningToImmutableSetMultimap helper of ImmutableSetMultimap and returns the result.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$ImmutableSetMultimap$gA3Wa_kn7NpRFoxzZ_KneTjwces implements Function {
  /**
   * The function supplied at construction; it is the same one for every apply call.
   */
  public final Function f$0;

  public _$$Lambda$ImmutableSetMultimap$gA3Wa_kn7NpRFoxzZ_KneTjwces(Function function) {
    this.f$0 = function;
  }

  @Override
  public Function andThen(Function after) {
    return Function$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object t) {
    return ImmutableSetMultimap._lambda$flatteningToImmutableSetMultimap$1(this.f$0, t);
  }

  @Override
  public Function compose(Function before) {
    return Function$_CC.$default$compose(this, before);
  }
}
