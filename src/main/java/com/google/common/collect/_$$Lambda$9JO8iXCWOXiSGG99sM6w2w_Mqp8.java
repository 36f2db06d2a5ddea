/*
 * Maps a Collection to its spliterator by way of Collection$_EL.spliterator, so a function can
 * turn each collection it receives into a spliterator. The stateless INSTANCE is the only object.
 */
package com.google.common.collect;

import j$.util.Collection$_EL;
import j$.util.function.Function;
import j$.util.function.Function$_CC;

import java.util.Collection;

public final class _$$Lambda$9JO8iXCWOXiSGG99sM6w2w_Mqp8 implements Function {
    public static final _$$Lambda$9JO8iXCWOXiSGG99sM6w2w_Mqp8 INSTANCE = new _$$Lambda$9JO8iXCWOXiSGG99sM6w2w_Mqp8();

    private _$$Lambda$9JO8iXCWOXiSGG99sM6w2w_Mqp8() {
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // The input is cast to Collection first, so any other type throws ClassCastException.
        return Collection$_EL.spliterator((Collection) obj);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
