/*
 * Adapts ImmutableTable's table-collecting support to a one-argument function. apply casts its
 * argument to ImmutableTable.Builder and returns what ImmutableTable._lambda$toImmutableTable$3
 * produces from it, while andThen and compose reuse the shared default composition in
 * Function$_CC.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$ImmutableTable$1SHYG_KRN6uPCtNFOUqDZQBWEM8 implements Function {
    /**
     * Holds no state, so one shared instance serves every caller, and the private constructor
     * keeps it the only one.
     */
    public static final _$$Lambda$ImmutableTable$1SHYG_KRN6uPCtNFOUqDZQBWEM8 INSTANCE = new _$$Lambda$ImmutableTable$1SHYG_KRN6uPCtNFOUqDZQBWEM8();

    private _$$Lambda$ImmutableTable$1SHYG_KRN6uPCtNFOUqDZQBWEM8() {
    }

    @Override // j$.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // j$.util.function.Function
    public final Object apply(Object obj) {
        // The cast throws ClassCastException for anything other than an ImmutableTable.Builder,
        // before the helper runs.
        return ImmutableTable._lambda$toImmutableTable$3((ImmutableTable.Builder) obj);
    }

    @Override // j$.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
