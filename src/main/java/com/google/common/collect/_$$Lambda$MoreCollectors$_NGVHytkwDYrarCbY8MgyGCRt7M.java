/*
 * Accumulates one element into a MoreCollectors.ToOptionalState by casting the first argument and
 * passing it, with the element, to MoreCollectors._lambda$static$0.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

public final class _$$Lambda$MoreCollectors$_NGVHytkwDYrarCbY8MgyGCRt7M implements BiConsumer {
    /**
     * Stateless, since all accumulation state lives in the ToOptionalState argument, so one shared
     * instance is reused.
     */
    public static final _$$Lambda$MoreCollectors$_NGVHytkwDYrarCbY8MgyGCRt7M INSTANCE = new _$$Lambda$MoreCollectors$_NGVHytkwDYrarCbY8MgyGCRt7M();

    private _$$Lambda$MoreCollectors$_NGVHytkwDYrarCbY8MgyGCRt7M() {
    }

    @Override // j$.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        MoreCollectors._lambda$static$0((MoreCollectors.ToOptionalState) obj, obj2);
    }

    @Override // j$.util.function.BiConsumer
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
