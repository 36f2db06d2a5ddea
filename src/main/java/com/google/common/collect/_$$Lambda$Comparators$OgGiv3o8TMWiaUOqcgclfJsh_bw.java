/*
 * Passes each Optional to Comparators._lambda$emptiesFirst$1 and returns its result, giving a
 * one-argument function over Optional values. The private constructor leaves INSTANCE as the only
 * object, and it holds no state.
 */
package com.google.common.collect;

import j$.util.Optional;
import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$Comparators$OgGiv3o8TMWiaUOqcgclfJsh_bw implements Function {
    public static final _$$Lambda$Comparators$OgGiv3o8TMWiaUOqcgclfJsh_bw INSTANCE = new _$$Lambda$Comparators$OgGiv3o8TMWiaUOqcgclfJsh_bw();

    private _$$Lambda$Comparators$OgGiv3o8TMWiaUOqcgclfJsh_bw() {
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // The input is cast to the j$.util.Optional type, so a java.util.Optional or any other
        // value throws ClassCastException.
        return Comparators._lambda$emptiesFirst$1((Optional) obj);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
