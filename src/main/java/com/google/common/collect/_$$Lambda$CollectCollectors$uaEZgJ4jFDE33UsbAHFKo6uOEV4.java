/*
 * Holds two Functions fixed at construction. For each element, accept casts the first argument to
 * ImmutableBiMap.Builder and passes both functions, that builder and the element to
 * CollectCollectors._lambda$toImmutableBiMap$0.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;
import j$.util.function.Function;

public final class _$$Lambda$CollectCollectors$uaEZgJ4jFDE33UsbAHFKo6uOEV4 implements BiConsumer {
    /**
     * Both fields are final and set only in the constructor, so every accept call uses the same
     * pair of functions in the same order.
     */
    public final Function f$0;
    public final Function f$1;

    public _$$Lambda$CollectCollectors$uaEZgJ4jFDE33UsbAHFKo6uOEV4(Function function, Function function2) {
        this.f$0 = function;
        this.f$1 = function2;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        CollectCollectors._lambda$toImmutableBiMap$0(this.f$0, this.f$1, (ImmutableBiMap.Builder) obj, obj2);
    }

    @Override
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
