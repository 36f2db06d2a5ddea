/*
 * Merges two MoreCollectors.ToOptionalState partial results by calling combine on the first with
 * the second, so a collector can join accumulators built separately. The private constructor
 * leaves INSTANCE as the only object, and it holds no state, so callers share it.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$010ui_Gz323NbHKQ5KOkRbREplA implements BinaryOperator {
    public static final _$$Lambda$010ui_Gz323NbHKQ5KOkRbREplA INSTANCE = new _$$Lambda$010ui_Gz323NbHKQ5KOkRbREplA();

    private _$$Lambda$010ui_Gz323NbHKQ5KOkRbREplA() {
    }

    @Override
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Both arguments are cast before combine runs, so a value of any other type fails with
        // ClassCastException.
        return ((MoreCollectors.ToOptionalState) obj).combine((MoreCollectors.ToOptionalState) obj2);
    }
}
