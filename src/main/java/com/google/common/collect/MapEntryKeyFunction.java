/*
 * Maps a Map.Entry to its key by calling getKey, as a stateless j$ Function reached through
 * INSTANCE.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.Map;

public final class MapEntryKeyFunction implements Function<Map.Entry<Object, Object>, Object> {
  public static final MapEntryKeyFunction INSTANCE = new MapEntryKeyFunction();

  private MapEntryKeyFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public Object apply(Map.Entry<Object, Object> entry) {
    // A null entry throws NullPointerException here. Otherwise the key is returned as the entry
    // holds it, null included.
    return entry.getKey();
  }

  @Override
  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}
