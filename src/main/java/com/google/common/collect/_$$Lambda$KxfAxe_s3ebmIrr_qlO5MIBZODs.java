/*
 * Converts a LinkedHashMap into an ImmutableMap by passing it to ImmutableMap.copyOf. The
 * composition methods reuse the defaults in Function$_CC.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.LinkedHashMap;

public final class _$$Lambda$KxfAxe_s3ebmIrr_qlO5MIBZODs implements Function {
    public static final _$$Lambda$KxfAxe_s3ebmIrr_qlO5MIBZODs INSTANCE = new _$$Lambda$KxfAxe_s3ebmIrr_qlO5MIBZODs();

    private _$$Lambda$KxfAxe_s3ebmIrr_qlO5MIBZODs() {
    }

    @Override // j$.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // j$.util.function.Function
    public final Object apply(Object obj) {
        // The argument must be a LinkedHashMap, not merely a Map, or the cast throws
        // ClassCastException.
        return ImmutableMap.copyOf((LinkedHashMap) obj);
    }

    @Override // j$.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
