/*
 * Forwards every long it receives to a single ImmutableLongArray.Builder, so each accept call
 * becomes one add call on that builder.
 */
package com.google.common.primitives;

import j$.util.function.LongConsumer;
import j$.util.function.LongConsumer$_CC;

// Adds each consumed value to the builder.
public final class ImmutableLongArrayBuilderAdder implements LongConsumer {
    /**
     * Set at construction and shared with whoever created this adder; the values are stored there,
     * not here.
     */
    public final ImmutableLongArray.Builder builder;

    public ImmutableLongArrayBuilderAdder(ImmutableLongArray.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(long j) {
        this.builder.add(j);
    }

    /**
     * The returned consumer runs this adder first and then the given consumer, for each value.
     */
    @Override
    public LongConsumer andThen(LongConsumer consumer) {
        return LongConsumer$_CC.$default$andThen(this, consumer);
    }
}
