/*
 * Serves as a remapping function over a key and its boxed Long value. apply hands the key, the
 * value, the holder and the updater to AtomicLongMap._lambda$getAndUpdate$1 and returns its
 * result.
 */
package com.google.common.util.concurrent;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.Function;
import j$.util.function.LongUnaryOperator;

import java.util.concurrent.atomic.AtomicLong;

// Remapping function that updates an entry and records a value in the holder.
public final class AtomicLongMapGetAndUpdate implements BiFunction {
    /**
     * The caller owns this AtomicLong, so anything the delegate stores in it can still be read
     * after apply returns.
     */
    public final AtomicLong holder;
    public final LongUnaryOperator updater;

    public AtomicLongMapGetAndUpdate(AtomicLong atomicLong, LongUnaryOperator longUnaryOperator) {
        this.holder = atomicLong;
        this.updater = longUnaryOperator;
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
        return AtomicLongMap._lambda$getAndUpdate$1(this.holder, this.updater, obj, (Long) obj2);
    }
}
