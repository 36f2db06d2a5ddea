/*
 * Finishes a Sets.Accumulator by returning the result of its toImmutableSet method. The
 * composition methods reuse the defaults in Function$_CC.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$M_rsIXp02MlIPY6CZIAsmWngunQ implements Function {
    public static final _$$Lambda$M_rsIXp02MlIPY6CZIAsmWngunQ INSTANCE = new _$$Lambda$M_rsIXp02MlIPY6CZIAsmWngunQ();

    private _$$Lambda$M_rsIXp02MlIPY6CZIAsmWngunQ() {
    }

    @Override // j$.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // j$.util.function.Function
    public final Object apply(Object obj) {
        // Any argument that is not a Sets.Accumulator fails at the cast with ClassCastException.
        return ((Sets.Accumulator) obj).toImmutableSet();
    }

    @Override // j$.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
