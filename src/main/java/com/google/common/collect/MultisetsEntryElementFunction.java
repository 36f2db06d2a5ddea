/*
 * Applies Multisets.spliteratorImplEntry to each Multiset.Entry and returns the result. This gives
 * that static method the shape of a j$ Function through one shared INSTANCE.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class MultisetsEntryElementFunction implements Function<Multiset.Entry<Object>, Object> {
  public static final MultisetsEntryElementFunction INSTANCE = new MultisetsEntryElementFunction();

  private MultisetsEntryElementFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public Object apply(Multiset.Entry<Object> entry) {
    // The return type is Object, so callers get whatever spliteratorImplEntry yields without a
    // narrower static type.
    return Multisets.spliteratorImplEntry(entry);
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
