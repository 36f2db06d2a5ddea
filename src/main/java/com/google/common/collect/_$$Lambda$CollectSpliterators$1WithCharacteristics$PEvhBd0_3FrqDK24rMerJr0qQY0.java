/*
 * An IntConsumer that holds a Consumer and an IntFunction given at construction. Each int it
 * receives is passed, together with both of them, to
 * CollectSpliterators$1WithCharacteristics._lambda$tryAdvance$0, so int-producing code can drive
 * an object consumer.
 */
package com.google.common.collect;

import j$.util.function.Consumer;
import j$.util.function.IntConsumer;
import j$.util.function.IntConsumer$_CC;
import j$.util.function.IntFunction;

public final class _$$Lambda$CollectSpliterators$1WithCharacteristics$PEvhBd0_3FrqDK24rMerJr0qQY0 implements IntConsumer {
    public final Consumer f$0;
    public final IntFunction f$1;

    public _$$Lambda$CollectSpliterators$1WithCharacteristics$PEvhBd0_3FrqDK24rMerJr0qQY0(Consumer consumer, IntFunction intFunction) {
        this.f$0 = consumer;
        this.f$1 = intFunction;
    }

    @Override
    public final void accept(int i) {
        // The primitive int is forwarded without boxing, and the captured Consumer and IntFunction
        // stay the same across calls.
        CollectSpliterators$1WithCharacteristics._lambda$tryAdvance$0(this.f$0, this.f$1, i);
    }

    @Override
    public IntConsumer andThen(IntConsumer intConsumer) {
        return IntConsumer$_CC.$default$andThen(this, intConsumer);
    }
}
