/*
 * Finishes an ImmutableSortedMap.Builder by calling build and returning the resulting map, for use
 * where a one-argument function is expected. INSTANCE is the only, stateless object.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$7wvXIDTYLRn2hXiaQ5jXCq33QvA implements Function {
    public static final _$$Lambda$7wvXIDTYLRn2hXiaQ5jXCq33QvA INSTANCE = new _$$Lambda$7wvXIDTYLRn2hXiaQ5jXCq33QvA();

    private _$$Lambda$7wvXIDTYLRn2hXiaQ5jXCq33QvA() {
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // Any input that is not an ImmutableSortedMap.Builder throws ClassCastException before
        // build is reached.
        return ((ImmutableSortedMap.Builder) obj).build();
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
