/*
 * Adds one stream element to a Multimap, the first argument. accept forwards the two captured
 * functions, the cast multimap and the element to Multimaps._lambda$toMultimap$0.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;
import j$.util.function.Function;

public final class _$$Lambda$Multimaps$MtHQFMUCI0kugQ69NfReOgv1loQ implements BiConsumer {
    public final Function f$0;
    public final Function f$1;

    /**
     * The two functions keep their argument order, which is the order in which the helper receives
     * them.
     */
    public _$$Lambda$Multimaps$MtHQFMUCI0kugQ69NfReOgv1loQ(Function function, Function function2) {
        this.f$0 = function;
        this.f$1 = function2;
    }

    @Override // j$.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        Multimaps._lambda$toMultimap$0(this.f$0, this.f$1, (Multimap) obj, obj2);
    }

    @Override // j$.util.function.BiConsumer
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
