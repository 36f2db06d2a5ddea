/*
 * Accumulates one stream element into an ImmutableTable.CollectorState. accept casts its first
 * argument to that state and forwards it, with the element and the four captured values, to
 * ImmutableTable._lambda$toImmutableTable$5.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$ImmutableTable$aV9cAPMXHY68lGtNt1H6GUr10DA implements BiConsumer {
    public final Function f$0;
    public final Function f$1;
    public final Function f$2;
    public final BinaryOperator f$3;

    /**
     * Captures three functions followed by a BinaryOperator, and each keeps the position in which
     * the helper takes it.
     */
    public _$$Lambda$ImmutableTable$aV9cAPMXHY68lGtNt1H6GUr10DA(Function function, Function function2, Function function3, BinaryOperator binaryOperator) {
        this.f$0 = function;
        this.f$1 = function2;
        this.f$2 = function3;
        this.f$3 = binaryOperator;
    }

    @Override // j$.util.function.BiConsumer
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }

    @Override // j$.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // A first argument that is not a CollectorState makes the cast throw ClassCastException
        // before the helper is reached.
        ImmutableTable._lambda$toImmutableTable$5(this.f$0, this.f$1, this.f$2, this.f$3, (ImmutableTable.CollectorState) obj, obj2);
    }
}
