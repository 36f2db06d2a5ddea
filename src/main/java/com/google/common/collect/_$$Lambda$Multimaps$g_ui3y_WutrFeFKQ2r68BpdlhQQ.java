/*
 * Combines two Multimap values by casting both arguments and returning
 * Multimaps._lambda$toMultimap$1 of them, first then second. andThen uses the BiFunction$_CC
 * default.
 */
package com.google.common.collect;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class _$$Lambda$Multimaps$g_ui3y_WutrFeFKQ2r68BpdlhQQ implements BinaryOperator {
    /**
     * Stateless, so a single shared instance is reused, and the private constructor stops others
     * from being made.
     */
    public static final _$$Lambda$Multimaps$g_ui3y_WutrFeFKQ2r68BpdlhQQ INSTANCE = new _$$Lambda$Multimaps$g_ui3y_WutrFeFKQ2r68BpdlhQQ();

    private _$$Lambda$Multimaps$g_ui3y_WutrFeFKQ2r68BpdlhQQ() {
    }

    @Override // j$.util.function.BiFunction
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override // j$.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        return Multimaps._lambda$toMultimap$1((Multimap) obj, (Multimap) obj2);
    }
}
