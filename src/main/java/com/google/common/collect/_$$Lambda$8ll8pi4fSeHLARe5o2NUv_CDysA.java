/*
 * Adapts Map.Entry values through a StandardTable.Row fixed at construction: apply hands each
 * entry to that row's wrapEntry. Each row needs its own object, so there is no shared INSTANCE.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.Map;

public final class _$$Lambda$8ll8pi4fSeHLARe5o2NUv_CDysA implements Function {
    /**
     * Set once in the constructor and never reassigned, so every apply call uses the same row.
     */
    public final StandardTable.Row f$0;

    public _$$Lambda$8ll8pi4fSeHLARe5o2NUv_CDysA(StandardTable.Row row) {
        this.f$0 = row;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return this.f$0.wrapEntry((Map.Entry) obj);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
