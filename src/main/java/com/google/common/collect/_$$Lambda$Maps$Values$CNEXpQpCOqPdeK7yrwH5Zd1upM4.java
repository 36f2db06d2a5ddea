/*
 * Adapts a one-argument Consumer into a two-argument BiConsumer by forwarding the captured
 * consumer and both arguments, uncast, to the static Maps.Values._lambda$forEach$0.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;
import j$.util.function.Consumer;

public final class _$$Lambda$Maps$Values$CNEXpQpCOqPdeK7yrwH5Zd1upM4 implements BiConsumer {
    public final Consumer f$0;

    public _$$Lambda$Maps$Values$CNEXpQpCOqPdeK7yrwH5Zd1upM4(Consumer consumer) {
        // Stored once and passed first on every accept call.
        this.f$0 = consumer;
    }

    @Override // j$.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        Maps.Values._lambda$forEach$0(this.f$0, obj, obj2);
    }

    @Override // j$.util.function.BiConsumer
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
