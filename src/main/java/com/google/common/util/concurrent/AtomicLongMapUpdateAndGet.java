/*
 * Serves as a remapping function over a key and its boxed Long value. apply passes the updater,
 * the key and the value to AtomicLongMap._lambda$updateAndGet$0 and returns that result unchanged.
 */
package com.google.common.util.concurrent;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.Function;
import j$.util.function.LongUnaryOperator;

// Remapping function that applies the updater to an entry.
public final class AtomicLongMapUpdateAndGet implements BiFunction {
    /**
     * Fixed at construction and reused by every apply call.
     */
    public final LongUnaryOperator updater;

    public AtomicLongMapUpdateAndGet(LongUnaryOperator longUnaryOperator) {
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
        return AtomicLongMap._lambda$updateAndGet$0(this.updater, obj, (Long) obj2);
    }
}
