/*
 * Supplies a two-argument operator whose apply returns Maps._lambda$null$0 of both arguments,
 * passed in order and without casts. andThen uses the BiFunction$_CC default.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$Maps$s23jX6yQEOpzR7a55Uiq_cBAFqo implements BinaryOperator {
    /**
     * Nothing is captured, so one shared instance serves every use.
     */
    public static final _$$Lambda$Maps$s23jX6yQEOpzR7a55Uiq_cBAFqo INSTANCE = new _$$Lambda$Maps$s23jX6yQEOpzR7a55Uiq_cBAFqo();

    private _$$Lambda$Maps$s23jX6yQEOpzR7a55Uiq_cBAFqo() {
    }

    @Override // j$.util.function.BiFunction
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override // j$.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        return Maps._lambda$null$0(obj, obj2);
    }
}
