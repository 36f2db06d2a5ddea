/*
 * Joins two Maps.Accumulator partial results as a binary operator, returning whatever the first
 * accumulator's combine gives back for the second. INSTANCE is the only object and carries no
 * state.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$3BvnP0Kdxtu_uUBgjErmfKDo_Sc implements BinaryOperator {
    public static final _$$Lambda$3BvnP0Kdxtu_uUBgjErmfKDo_Sc INSTANCE = new _$$Lambda$3BvnP0Kdxtu_uUBgjErmfKDo_Sc();

    private _$$Lambda$3BvnP0Kdxtu_uUBgjErmfKDo_Sc() {
    }

    @Override
    public BiFunction andThen(Function function) {
        // andThen goes to the interface's default helper, which feeds this operator's result into
        // the given function.
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return ((Maps.Accumulator) obj).combine((Maps.Accumulator) obj2);
    }
}
