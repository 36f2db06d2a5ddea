/*
 * Captures one Object at construction and, for each input, calls
 * AbstractMapBasedMultimap._lambda$null$0 with that captured value and the input. A new object is
 * needed for each captured value, so there is no INSTANCE.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$AbstractMapBasedMultimap$58gfvFrzgH7Knk766NRY8qZUIcw implements Function {
    /**
     * Final and set only in the constructor, so the same value goes into every apply call.
     */
    public final Object f$0;

    public _$$Lambda$AbstractMapBasedMultimap$58gfvFrzgH7Knk766NRY8qZUIcw(Object obj) {
        this.f$0 = obj;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return AbstractMapBasedMultimap._lambda$null$0(this.f$0, obj);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
