/*
 * Binds a Maps.TransformedEntriesMap and a caller's BiConsumer. Each accepted pair is forwarded,
 * uncast, to that map's _lambda$forEach$0$Maps$TransformedEntriesMap along with the captured
 * consumer.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

public final class _$$Lambda$Maps$TransformedEntriesMap$G0ImAkyYFsKeWifoHo_DEkteFv8 implements BiConsumer {
    public final Maps.TransformedEntriesMap f$0;
    public final BiConsumer f$1;

    /**
     * The map and consumer are fixed at construction and shared by every accept call.
     */
    public _$$Lambda$Maps$TransformedEntriesMap$G0ImAkyYFsKeWifoHo_DEkteFv8(Maps.TransformedEntriesMap transformedEntriesMap, BiConsumer biConsumer) {
        this.f$0 = transformedEntriesMap;
        this.f$1 = biConsumer;
    }

    @Override // j$.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        this.f$0._lambda$forEach$0$Maps$TransformedEntriesMap(this.f$1, obj, obj2);
    }

    @Override // j$.util.function.BiConsumer
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
