/*
 * Finishes a MoreCollectors.ToOptionalState by casting the argument and returning
 * MoreCollectors._lambda$static$1 of it. andThen and compose reuse the Function$_CC defaults.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$MoreCollectors$by3R1RMOe_eR0j7Q2FOY8aX3KAw implements Function {
    /**
     * Holds no state, so callers share this one instance.
     */
    public static final _$$Lambda$MoreCollectors$by3R1RMOe_eR0j7Q2FOY8aX3KAw INSTANCE = new _$$Lambda$MoreCollectors$by3R1RMOe_eR0j7Q2FOY8aX3KAw();

    private _$$Lambda$MoreCollectors$by3R1RMOe_eR0j7Q2FOY8aX3KAw() {
    }

    @Override // j$.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // j$.util.function.Function
    public final Object apply(Object obj) {
        // An argument of any other type fails the cast with ClassCastException before the helper
        // runs.
        return MoreCollectors._lambda$static$1((MoreCollectors.ToOptionalState) obj);
    }

    @Override // j$.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
