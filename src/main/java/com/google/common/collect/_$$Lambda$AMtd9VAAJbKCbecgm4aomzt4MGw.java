/*
 * Merges two TopKSelector partial results by calling combine on the first with the second,
 * returning what combine gives back. INSTANCE is the only object and holds no state.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$AMtd9VAAJbKCbecgm4aomzt4MGw implements BinaryOperator {
    public static final _$$Lambda$AMtd9VAAJbKCbecgm4aomzt4MGw INSTANCE = new _$$Lambda$AMtd9VAAJbKCbecgm4aomzt4MGw();

    private _$$Lambda$AMtd9VAAJbKCbecgm4aomzt4MGw() {
    }

    @Override
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Both arguments are cast first, so a value of another type throws ClassCastException.
        return ((TopKSelector) obj).combine((TopKSelector) obj2);
    }
}
