/*
 * Turns a TreeMap into an ImmutableSortedMap through copyOfSorted, for use as a one-argument
 * finishing step. The single stateless INSTANCE serves every caller.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.TreeMap;

public final class _$$Lambda$4UhRpYIKXXlqOfq_PtEEhuY9EUw implements Function {
    public static final _$$Lambda$4UhRpYIKXXlqOfq_PtEEhuY9EUw INSTANCE = new _$$Lambda$4UhRpYIKXXlqOfq_PtEEhuY9EUw();

    private _$$Lambda$4UhRpYIKXXlqOfq_PtEEhuY9EUw() {
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // Only a TreeMap is accepted here; any other Map, even a sorted one, fails the cast with
        // ClassCastException.
        return ImmutableSortedMap.copyOfSorted((TreeMap) obj);
    }

    @Override
    public Function compose(Function function) {
        // compose runs the given function first and passes its result into apply.
        return Function$_CC.$default$compose(this, function);
    }
}
