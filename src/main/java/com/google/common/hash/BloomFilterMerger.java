/*
 * Supplies one shared operator that hands two BloomFilter values to
 * BloomFilter._lambda$toBloomFilter$1 and returns whatever that method returns.
 */
package com.google.common.hash;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

// Combines two bloom filters when collecting into one.
public final class BloomFilterMerger implements BinaryOperator {
    /**
     * The class has no fields, so this one instance can be reused wherever the operator is needed.
     */
    public static final BloomFilterMerger INSTANCE = new BloomFilterMerger();

    private BloomFilterMerger() {
    }

    @Override
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Both arguments are cast to BloomFilter first, so an argument of any other type throws
        // ClassCastException before the delegate runs.
        return BloomFilter._lambda$toBloomFilter$1((BloomFilter) obj, (BloomFilter) obj2);
    }
}
