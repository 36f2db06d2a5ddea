/*
 * Wraps an ObjIntConsumer given at construction. accept casts its second argument to Count and
 * forwards the wrapped consumer, the key and that Count to
 * AbstractMapBasedMultiset._lambda$forEachEntry$0.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;
import j$.util.function.ObjIntConsumer;

public final class _$$Lambda$AbstractMapBasedMultiset$MYpJnkR8AkttYiKJt9tjmnhWf2c implements BiConsumer {
    public final ObjIntConsumer f$0;

    public _$$Lambda$AbstractMapBasedMultiset$MYpJnkR8AkttYiKJt9tjmnhWf2c(ObjIntConsumer objIntConsumer) {
        this.f$0 = objIntConsumer;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Only Count values are accepted as the second argument; any other type throws
        // ClassCastException.
        AbstractMapBasedMultiset._lambda$forEachEntry$0(this.f$0, obj, (Count) obj2);
    }

    @Override
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
