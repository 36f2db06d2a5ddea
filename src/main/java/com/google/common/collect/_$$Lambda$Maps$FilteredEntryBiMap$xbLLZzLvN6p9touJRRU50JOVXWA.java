/*
 * Binds a Maps.FilteredEntryBiMap and a caller's BiFunction. Each two-argument call is forwarded
 * to that map's _lambda$replaceAll$0$Maps$FilteredEntryBiMap with the captured function first,
 * followed by both arguments uncast.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.Function;

public final class _$$Lambda$Maps$FilteredEntryBiMap$xbLLZzLvN6p9touJRRU50JOVXWA implements BiFunction {
    public final Maps.FilteredEntryBiMap f$0;
    public final BiFunction f$1;

    /**
     * Both references are fixed at construction, so every apply call uses the same map and
     * function.
     */
    public _$$Lambda$Maps$FilteredEntryBiMap$xbLLZzLvN6p9touJRRU50JOVXWA(Maps.FilteredEntryBiMap filteredEntryBiMap, BiFunction biFunction) {
        this.f$0 = filteredEntryBiMap;
        this.f$1 = biFunction;
    }

    @Override // j$.util.function.BiFunction
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override // j$.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        return this.f$0._lambda$replaceAll$0$Maps$FilteredEntryBiMap(this.f$1, obj, obj2);
    }
}
