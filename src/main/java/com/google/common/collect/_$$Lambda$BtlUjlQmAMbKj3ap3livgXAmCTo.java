/*
 * Finishes an ImmutableRangeSet.Builder by calling build and returning the range set, for use
 * where a one-argument function is expected. INSTANCE is the only, stateless object.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$BtlUjlQmAMbKj3ap3livgXAmCTo implements Function {
    public static final _$$Lambda$BtlUjlQmAMbKj3ap3livgXAmCTo INSTANCE = new _$$Lambda$BtlUjlQmAMbKj3ap3livgXAmCTo();

    private _$$Lambda$BtlUjlQmAMbKj3ap3livgXAmCTo() {
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // Any input other than an ImmutableRangeSet.Builder fails the cast with
        // ClassCastException.
        return ((ImmutableRangeSet.Builder) obj).build();
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
