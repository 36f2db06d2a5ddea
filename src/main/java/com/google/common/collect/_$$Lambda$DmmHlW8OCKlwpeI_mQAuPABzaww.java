/*
 * Function that turns a SetMultimap into an ImmutableSetMultimap by passing it to
 * ImmutableSetMultimap.copyOf. It captures nothing, so one shared INSTANCE is exposed, and andThen
 * and compose use the default helpers in Function$_CC.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$DmmHlW8OCKlwpeI_mQAuPABzaww implements Function {
  public static final _$$Lambda$DmmHlW8OCKlwpeI_mQAuPABzaww INSTANCE =
      new _$$Lambda$DmmHlW8OCKlwpeI_mQAuPABzaww();

  private _$$Lambda$DmmHlW8OCKlwpeI_mQAuPABzaww() {}

  @Override
  public Function andThen(Function after) {
    return Function$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object input) {
    // An input of any other type fails the cast with ClassCastException before copyOf runs.
    return ImmutableSetMultimap.copyOf((SetMultimap) input);
  }

  @Override
  public Function compose(Function before) {
    return Function$_CC.$default$compose(this, before);
  }
}
