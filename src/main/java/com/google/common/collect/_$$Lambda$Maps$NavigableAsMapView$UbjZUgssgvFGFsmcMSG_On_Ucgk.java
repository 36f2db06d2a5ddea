/*
 * Binds a Maps.NavigableAsMapView so that applying this function to a value returns that view's
 * _lambda$entrySpliterator$0$Maps$NavigableAsMapView result for it. The argument is passed uncast,
 * and andThen and compose reuse the Function$_CC defaults.
 */
package com.google.common.collect;

import j$.util.function.Function;
import j$.util.function.Function$_CC;

public final class _$$Lambda$Maps$NavigableAsMapView$UbjZUgssgvFGFsmcMSG_On_Ucgk implements Function {
    public final Maps.NavigableAsMapView f$0;

    public _$$Lambda$Maps$NavigableAsMapView$UbjZUgssgvFGFsmcMSG_On_Ucgk(Maps.NavigableAsMapView navigableAsMapView) {
        // The view is captured once and used for every apply call.
        this.f$0 = navigableAsMapView;
    }

    @Override // j$.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // j$.util.function.Function
    public final Object apply(Object obj) {
        return this.f$0._lambda$entrySpliterator$0$Maps$NavigableAsMapView(obj);
    }

    @Override // j$.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
