/*
 * Serves as a remapping function over a key and its boxed Long value. apply passes the flag,
 * newValue, the key and the value to AtomicLongMap._lambda$putIfAbsent$6 and returns its result.
 */
package com.google.common.util.concurrent;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.Function;

import java.util.concurrent.atomic.AtomicBoolean;

// Remapping function that stores the new value and reports the outcome through the flag.
public final class AtomicLongMapPutIfAbsent implements BiFunction {
    /**
     * The caller owns this AtomicBoolean, so it can be read after apply returns.
     */
    public final AtomicBoolean flag;
    public final long newValue;

    public AtomicLongMapPutIfAbsent(AtomicBoolean atomicBoolean, long j) {
        this.flag = atomicBoolean;
        this.newValue = j;
    }

    @Override
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    /**
     * obj2 is cast to Long; null passes the cast unchanged, while any non-Long value throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object obj, Object obj2) {
        return AtomicLongMap._lambda$putIfAbsent$6(this.flag, this.newValue, obj, (Long) obj2);
    }
}
