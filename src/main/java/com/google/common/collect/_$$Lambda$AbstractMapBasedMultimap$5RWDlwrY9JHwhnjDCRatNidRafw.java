/*
 * Passes each Map.Entry to AbstractMapBasedMultimap._lambda$entrySpliterator$1 and returns its
 * result, so a function can be applied entry by entry. The private constructor makes INSTANCE the
 * only object, and it holds no state.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.Map;

public final class _$$Lambda$AbstractMapBasedMultimap$5RWDlwrY9JHwhnjDCRatNidRafw implements Function {
    public static final _$$Lambda$AbstractMapBasedMultimap$5RWDlwrY9JHwhnjDCRatNidRafw INSTANCE = new _$$Lambda$AbstractMapBasedMultimap$5RWDlwrY9JHwhnjDCRatNidRafw();

    private _$$Lambda$AbstractMapBasedMultimap$5RWDlwrY9JHwhnjDCRatNidRafw() {
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a Map.Entry; anything else throws ClassCastException at the cast.
        return AbstractMapBasedMultimap._lambda$entrySpliterator$1((Map.Entry) obj);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
