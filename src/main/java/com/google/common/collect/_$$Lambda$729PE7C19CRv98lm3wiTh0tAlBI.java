/*
 * Combines two ImmutableMap.Builder objects by calling combine on the first with the second, so
 * partial builders can be merged into one. INSTANCE is the sole, stateless object.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$729PE7C19CRv98lm3wiTh0tAlBI implements BinaryOperator {
    public static final _$$Lambda$729PE7C19CRv98lm3wiTh0tAlBI INSTANCE = new _$$Lambda$729PE7C19CRv98lm3wiTh0tAlBI();

    private _$$Lambda$729PE7C19CRv98lm3wiTh0tAlBI() {
    }

    @Override
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Argument order matters: the first builder receives the call, and its return value
        // becomes the result.
        return ((ImmutableMap.Builder) obj).combine((ImmutableMap.Builder) obj2);
    }
}
