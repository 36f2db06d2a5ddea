/*
 * Adds one element, the second argument, to an ImmutableSortedSet.Builder, the first argument, and
 * discards the builder's return value. andThen comes from BiConsumer$_CC.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

public final class _$$Lambda$JkiWm6aCrF3eWsF0etVTYLE_vQs implements BiConsumer {
    /**
     * Stateless, so callers share this single instance.
     */
    public static final _$$Lambda$JkiWm6aCrF3eWsF0etVTYLE_vQs INSTANCE = new _$$Lambda$JkiWm6aCrF3eWsF0etVTYLE_vQs();

    private _$$Lambda$JkiWm6aCrF3eWsF0etVTYLE_vQs() {
    }

    @Override // j$.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        ((ImmutableSortedSet.Builder) obj).add(obj2);
    }

    @Override // j$.util.function.BiConsumer
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
