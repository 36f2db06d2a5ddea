/*
 * Supplies one shared two-argument callback that adds its second argument to the BloomFilter given
 * as its first argument.
 */
package com.google.common.hash;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

// Puts the given element into the given bloom filter.
public final class BloomFilterPutConsumer implements BiConsumer {
    public static final BloomFilterPutConsumer INSTANCE = new BloomFilterPutConsumer();

    private BloomFilterPutConsumer() {
    }

    /**
     * The first argument must be a BloomFilter or the cast throws ClassCastException; the element
     * itself goes to put unchanged.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        ((BloomFilter) obj).put(obj2);
    }

    @Override
    public BiConsumer andThen(BiConsumer consumer) {
        return BiConsumer$_CC.$default$andThen(this, consumer);
    }
}
