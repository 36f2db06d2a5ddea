/*
 * Turns a two-argument long accumulator into a one-argument update by binding a fixed operand.
 * applyAsLong passes accumulator, operand and the current value to
 * AtomicLongMap._lambda$accumulateAndGet$2 and returns that result.
 */
package com.google.common.util.concurrent;

import j$.util.function.LongBinaryOperator;
import j$.util.function.LongUnaryOperator;
import j$.util.function.LongUnaryOperator$_CC;

// Applies the accumulator with a fixed operand to the current value.
public final class AtomicLongMapAccumulateAndGet implements LongUnaryOperator {
    public final LongBinaryOperator accumulator;
    /**
     * Stays the same for every call; only the current value j changes between calls.
     */
    public final long operand;

    public AtomicLongMapAccumulateAndGet(LongBinaryOperator longBinaryOperator, long j) {
        this.accumulator = longBinaryOperator;
        this.operand = j;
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
        return AtomicLongMap._lambda$accumulateAndGet$2(this.accumulator, this.operand, j);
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
