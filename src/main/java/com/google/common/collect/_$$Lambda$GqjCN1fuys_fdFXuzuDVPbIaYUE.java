/*
 * Function bound to one AbstractMapBasedMultimap.AsMap view that maps each Map.Entry it receives
 * through that view's wrapEntry method and returns the wrapped entry.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.Map;

public final class _$$Lambda$GqjCN1fuys_fdFXuzuDVPbIaYUE implements Function {
  /**
   * The AsMap view captured at construction; every apply call goes through this same view.
   */
  public final AbstractMapBasedMultimap.AsMap f$0;

  public _$$Lambda$GqjCN1fuys_fdFXuzuDVPbIaYUE(AbstractMapBasedMultimap.AsMap asMap) {
    this.f$0 = asMap;
  }

  @Override
  public Function andThen(Function after) {
    return Function$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object input) {
    return this.f$0.wrapEntry((Map.Entry) input);
  }

  @Override
  public Function compose(Function before) {
    return Function$_CC.$default$compose(this, before);
  }
}
