/*
 * Finishes an ImmutableList.Builder by calling build and returning the list, for use as a
 * one-argument finishing step. The private constructor leaves INSTANCE as the only, stateless
 * object.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$9T1NmVGx35xIbLLL0FmZQ13Zths implements Function {
    public static final _$$Lambda$9T1NmVGx35xIbLLL0FmZQ13Zths INSTANCE = new _$$Lambda$9T1NmVGx35xIbLLL0FmZQ13Zths();

    private _$$Lambda$9T1NmVGx35xIbLLL0FmZQ13Zths() {
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // A non-builder input fails the cast with ClassCastException before build is called.
        return ((ImmutableList.Builder) obj).build();
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
