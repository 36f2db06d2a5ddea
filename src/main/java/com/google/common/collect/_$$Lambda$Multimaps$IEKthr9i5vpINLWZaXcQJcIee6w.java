/*
 * Combines two Multimap values by casting both arguments and returning
 * Multimaps._lambda$flatteningToMultimap$3 of them, first then second. andThen uses the
 * BiFunction$_CC default.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$Multimaps$IEKthr9i5vpINLWZaXcQJcIee6w implements BinaryOperator {
    /**
     * No captured state, so one shared instance is reused.
     */
    public static final _$$Lambda$Multimaps$IEKthr9i5vpINLWZaXcQJcIee6w INSTANCE = new _$$Lambda$Multimaps$IEKthr9i5vpINLWZaXcQJcIee6w();

    private _$$Lambda$Multimaps$IEKthr9i5vpINLWZaXcQJcIee6w() {
    }

    @Override // j$.util.function.BiFunction
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override // j$.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // An argument that is not a Multimap fails the cast with ClassCastException.
        return Multimaps._lambda$flatteningToMultimap$3((Multimap) obj, (Multimap) obj2);
    }
}
