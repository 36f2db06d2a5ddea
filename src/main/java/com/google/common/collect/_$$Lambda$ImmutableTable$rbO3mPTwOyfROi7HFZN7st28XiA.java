/*
 * Turns a finished ImmutableTable.CollectorState into its result by casting the argument and
 * returning ImmutableTable._lambda$toImmutableTable$7 of it. Composition with other functions uses
 * the defaults in Function$_CC.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$ImmutableTable$rbO3mPTwOyfROi7HFZN7st28XiA implements Function {
    /**
     * No captured state, so one shared instance is enough for every caller.
     */
    public static final _$$Lambda$ImmutableTable$rbO3mPTwOyfROi7HFZN7st28XiA INSTANCE = new _$$Lambda$ImmutableTable$rbO3mPTwOyfROi7HFZN7st28XiA();

    private _$$Lambda$ImmutableTable$rbO3mPTwOyfROi7HFZN7st28XiA() {
    }

    @Override // j$.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // j$.util.function.Function
    public final Object apply(Object obj) {
        // Any argument other than a CollectorState fails the cast with ClassCastException.
        return ImmutableTable._lambda$toImmutableTable$7((ImmutableTable.CollectorState) obj);
    }

    @Override // j$.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
