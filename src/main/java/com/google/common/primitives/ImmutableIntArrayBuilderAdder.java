/*
 * Forwards every int it receives to a single ImmutableIntArray.Builder, so each accept call
 * becomes one add call on that builder.
 */
package com.google.common.primitives;

import j$.util.function.IntConsumer;
import j$.util.function.IntConsumer$_CC;

// Adds each consumed value to the builder.
public final class ImmutableIntArrayBuilderAdder implements IntConsumer {
    /**
     * Set at construction and shared with whoever created this adder; the values are stored there,
     * not here.
     */
    public final ImmutableIntArray.Builder builder;

    public ImmutableIntArrayBuilderAdder(ImmutableIntArray.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(int i) {
        this.builder.add(i);
    }

    /**
     * The returned consumer runs this adder first and then the given consumer, for each value.
     */
    @Override
    public IntConsumer andThen(IntConsumer consumer) {
        return IntConsumer$_CC.$default$andThen(this, consumer);
    }
}
