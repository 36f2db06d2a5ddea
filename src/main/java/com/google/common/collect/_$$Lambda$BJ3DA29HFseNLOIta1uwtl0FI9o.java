/*
 * Wraps MoreCollectors.ToOptionalState.add as a stateless two-argument consumer, shared through
 * one instance, that feeds each element into the state.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

public final class _$$Lambda$BJ3DA29HFseNLOIta1uwtl0FI9o implements BiConsumer {
    public static final _$$Lambda$BJ3DA29HFseNLOIta1uwtl0FI9o INSTANCE = new _$$Lambda$BJ3DA29HFseNLOIta1uwtl0FI9o();

    private _$$Lambda$BJ3DA29HFseNLOIta1uwtl0FI9o() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ((MoreCollectors.ToOptionalState) obj).add(obj2);
    }

    @Override
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
