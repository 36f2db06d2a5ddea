/*
 * Merges two ImmutableTable.CollectorState values. apply passes the captured BinaryOperator and
 * both cast states, first then second, to ImmutableTable._lambda$toImmutableTable$6 and returns
 * what that returns.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$ImmutableTable$tE2GQP3kRoEnQZw08NCfzi1BkHY implements BinaryOperator {
    /**
     * The operator is supplied at construction and handed unchanged to the helper on every apply
     * call.
     */
    public final BinaryOperator f$0;

    public _$$Lambda$ImmutableTable$tE2GQP3kRoEnQZw08NCfzi1BkHY(BinaryOperator binaryOperator) {
        this.f$0 = binaryOperator;
    }

    @Override // j$.util.function.BiFunction
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override // j$.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        return ImmutableTable._lambda$toImmutableTable$6(this.f$0, (ImmutableTable.CollectorState) obj, (ImmutableTable.CollectorState) obj2);
    }
}
