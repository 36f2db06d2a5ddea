/*
 * Wraps a BiConsumer given at construction. accept casts its second argument to Collection and
 * passes the wrapped consumer, the first argument and that collection to
 * AbstractMapBasedMultimap._lambda$forEach$3.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;

import java.util.Collection;

public final class _$$Lambda$AbstractMapBasedMultimap$zLKsCwf7UNv0WX2k4Y0eFESzUjw implements BiConsumer {
    public final BiConsumer f$0;

    public _$$Lambda$AbstractMapBasedMultimap$zLKsCwf7UNv0WX2k4Y0eFESzUjw(BiConsumer biConsumer) {
        this.f$0 = biConsumer;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A second argument that is not a Collection fails the cast before the helper runs.
        AbstractMapBasedMultimap._lambda$forEach$3(this.f$0, obj, (Collection) obj2);
    }

    @Override
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
