/*
 * Combines two ImmutableSortedSet.Builder objects by calling combine on the first with the second
 * and returning its result. INSTANCE is the sole object and holds no state.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$AgWW9jW_SjZTEDF_HtGaQqhwTC0 implements BinaryOperator {
    public static final _$$Lambda$AgWW9jW_SjZTEDF_HtGaQqhwTC0 INSTANCE = new _$$Lambda$AgWW9jW_SjZTEDF_HtGaQqhwTC0();

    private _$$Lambda$AgWW9jW_SjZTEDF_HtGaQqhwTC0() {
    }

    @Override
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // The first argument receives the call, so swapping the arguments changes which builder
        // does the combining.
        return ((ImmutableSortedSet.Builder) obj).combine((ImmutableSortedSet.Builder) obj2);
    }
}
