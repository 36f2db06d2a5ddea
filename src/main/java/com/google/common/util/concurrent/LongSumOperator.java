/*
 * Adds two longs with plain Java addition, through one shared instance that has no fields.
 */
package com.google.common.util.concurrent;

import j$.util.function.LongBinaryOperator;

public final class LongSumOperator implements LongBinaryOperator {
    public static final LongSumOperator INSTANCE = new LongSumOperator();

    private LongSumOperator() {
    }

    /**
     * Overflow wraps around with no error: Long.MAX_VALUE plus 1 gives Long.MIN_VALUE.
     */
    @Override
    public final long applyAsLong(long j, long j2) {
        return j + j2;
    }
}
