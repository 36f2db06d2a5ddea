/*
 * Passes each entry keyed by a Class to MutableClassToInstanceMap.spliteratorEntry and returns the
 * result as Object, wrapping that static method as a j$ Function. INSTANCE fixes B as Object, and
 * the class has no fields, so that one instance is reused.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.Map;

public final class MutableClassToInstanceMapEntryFunction<B>
    implements Function<Map.Entry<Class<? extends B>, B>, Object> {
  public static final MutableClassToInstanceMapEntryFunction<Object> INSTANCE = new MutableClassToInstanceMapEntryFunction<>();

  private MutableClassToInstanceMapEntryFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public Object apply(Map.Entry<Class<? extends B>, B> entry) {
    // The entry goes through unchanged, so any check on the key or value happens inside
    // spliteratorEntry.
    return MutableClassToInstanceMap.spliteratorEntry(entry);
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
