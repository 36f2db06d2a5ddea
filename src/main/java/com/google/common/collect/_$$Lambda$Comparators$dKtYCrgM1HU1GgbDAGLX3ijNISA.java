/*
 * Adapts a static emptiesLast helper in Comparators to the j$ Function interface: apply casts its
 * argument to Optional and returns whatever that helper yields, so the helper can be passed where
 * a Function is expected.
 */
package com.google.common.collect;

import j$.util.Optional;
import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$Comparators$dKtYCrgM1HU1GgbDAGLX3ijNISA implements Function {
  /**
   * Holds no state, so callers reuse this single instance; the private constructor blocks other
   * instances from outside.
   */
  public static final _$$Lambda$Comparators$dKtYCrgM1HU1GgbDAGLX3ijNISA INSTANCE =
      new _$$Lambda$Comparators$dKtYCrgM1HU1GgbDAGLX3ijNISA();

  private _$$Lambda$Comparators$dKtYCrgM1HU1GgbDAGLX3ijNISA() {}

  @Override
  public Function andThen(Function after) {
    return Function$_CC.$default$andThen(this, after);
  }

  @Override
  public final Object apply(Object input) {
    return Comparators._lambda$emptiesLast$2((Optional) input);
  }

  @Override
  public Function compose(Function before) {
    return Function$_CC.$default$compose(this, before);
  }
}
