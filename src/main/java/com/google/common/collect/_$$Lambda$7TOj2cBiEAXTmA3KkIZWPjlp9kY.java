/*
 * Wraps TopKSelector.offer as a stateless two-argument consumer, shared through one instance, so
 * each element can be offered to a selector.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

public final class _$$Lambda$7TOj2cBiEAXTmA3KkIZWPjlp9kY implements BiConsumer {
    public static final _$$Lambda$7TOj2cBiEAXTmA3KkIZWPjlp9kY INSTANCE = new _$$Lambda$7TOj2cBiEAXTmA3KkIZWPjlp9kY();

    private _$$Lambda$7TOj2cBiEAXTmA3KkIZWPjlp9kY() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ((TopKSelector) obj).offer(obj2);
    }

    @Override
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
