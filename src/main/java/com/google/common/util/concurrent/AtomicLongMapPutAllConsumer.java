/*
 * Copies each key and Long pair it receives into a single AtomicLongMap through put, one put call
 * per accept call.
 */
package com.google.common.util.concurrent;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

// Puts each consumed entry into the map.
public final class AtomicLongMapPutAllConsumer implements BiConsumer {
    /**
     * This is the target map, shared with the caller; this consumer holds no entries of its own.
     */
    public final AtomicLongMap map;

    public AtomicLongMapPutAllConsumer(AtomicLongMap atomicLongMap) {
        this.map = atomicLongMap;
    }

    /**
     * The value is cast to Long, so a non-Long value throws ClassCastException before put is
     * reached.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        this.map.put(obj, (Long) obj2);
    }

    @Override
    public BiConsumer andThen(BiConsumer consumer) {
        return BiConsumer$_CC.$default$andThen(this, consumer);
    }
}
