/*
 * Forwards every double it receives to a single ImmutableDoubleArray.Builder, so each accept call
 * becomes one add call on that builder.
 */
package com.google.common.primitives;

import j$.util.function.DoubleConsumer;
import j$.util.function.DoubleConsumer$_CC;

// Adds each consumed value to the builder.
public final class ImmutableDoubleArrayBuilderAdder implements DoubleConsumer {
    /**
     * Set at construction and shared with whoever created this adder; the values are stored there,
     * not here.
     */
    public final ImmutableDoubleArray.Builder builder;

    public ImmutableDoubleArrayBuilderAdder(ImmutableDoubleArray.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(double d) {
        this.builder.add(d);
    }

    /**
     * The returned consumer runs this adder first and then the given consumer, for each value.
     */
    @Override
    public DoubleConsumer andThen(DoubleConsumer consumer) {
        return DoubleConsumer$_CC.$default$andThen(this, consumer);
    }
}
