/*
 * Wraps each Map.Entry with Maps.unmodifiableEntry, as one shared, stateless Function.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.Map;

/** Replaces {@link Maps#unmodifiableEntry} in method references. */
public final class UnmodifiableEntryFunction implements Function {
  /**
   * The class has no fields, so this single instance can be shared by every caller.
   */
  public static final UnmodifiableEntryFunction INSTANCE = new UnmodifiableEntryFunction();

  private UnmodifiableEntryFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  /**
   * Input that is not an entry throws ClassCastException before Maps.unmodifiableEntry is reached,
   * and any other input goes straight to that call.
   */
  @Override
  public final Object apply(Object input) {
    return Maps.unmodifiableEntry((Map.Entry) input);
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
