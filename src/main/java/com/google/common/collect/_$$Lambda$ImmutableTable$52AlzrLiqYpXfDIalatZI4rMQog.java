/*
 * Combines two ImmutableTable.Builder values into one result. apply casts both arguments and hands
 * them, in order, to ImmutableTable._lambda$toImmutableTable$2, and andThen comes from the default
 * in BiFunction$_CC.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$ImmutableTable$52AlzrLiqYpXfDIalatZI4rMQog implements BinaryOperator {
    /**
     * Stateless, so a single shared instance is reused, and nothing else can construct one.
     */
    public static final _$$Lambda$ImmutableTable$52AlzrLiqYpXfDIalatZI4rMQog INSTANCE = new _$$Lambda$ImmutableTable$52AlzrLiqYpXfDIalatZI4rMQog();

    private _$$Lambda$ImmutableTable$52AlzrLiqYpXfDIalatZI4rMQog() {
    }

    @Override // j$.util.function.BiFunction
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override // j$.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        return ImmutableTable._lambda$toImmutableTable$2((ImmutableTable.Builder) obj, (ImmutableTable.Builder) obj2);
    }
}
