/*
 * Turns one fixed long into a one-argument update. applyAsLong passes newValue and the current
 * value to AtomicLongMap._lambda$put$4 and returns that result.
 */
package com.google.common.util.concurrent;

import j$.util.function.LongUnaryOperator;
import j$.util.function.LongUnaryOperator$_CC;

// Maps the current value using the fixed new value.
public final class AtomicLongMapPut implements LongUnaryOperator {
    /**
     * Set once at construction and reused by every call, whatever current value j arrives.
     */
    public final long newValue;

    public AtomicLongMapPut(long j) {
        this.newValue = j;
    }

    /**
     * The returned operator applies this update first and then the given operator to its result.
     */
    @Override
    public LongUnaryOperator andThen(LongUnaryOperator operator) {
        return LongUnaryOperator$_CC.$default$andThen(this, operator);
    }

    @Override
    public final long applyAsLong(long j) {
        return AtomicLongMap._lambda$put$4(this.newValue, j);
    }

    /**
     * The returned operator applies the given operator first and feeds its result into this
     * update.
     */
    @Override
    public LongUnaryOperator compose(LongUnaryOperator operator) {
        return LongUnaryOperator$_CC.$default$compose(this, operator);
    }
}
