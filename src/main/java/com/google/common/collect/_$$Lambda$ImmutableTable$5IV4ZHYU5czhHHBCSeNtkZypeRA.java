/*
 * Feeds one stream element into an ImmutableTable.Builder. accept casts its first argument to the
 * builder and passes the three captured functions, the builder and the raw element to
 * ImmutableTable._lambda$toImmutableTable$1.
 */
package com.google.common.collect;

import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$_CC;
import j$.util.function.Function;

public final class _$$Lambda$ImmutableTable$5IV4ZHYU5czhHHBCSeNtkZypeRA implements BiConsumer {
    public final Function f$0;
    public final Function f$1;
    public final Function f$2;

    /**
     * The three functions are stored in argument order and forwarded in that same order, because
     * the helper receives them by position.
     */
    public _$$Lambda$ImmutableTable$5IV4ZHYU5czhHHBCSeNtkZypeRA(Function function, Function function2, Function function3) {
        this.f$0 = function;
        this.f$1 = function2;
        this.f$2 = function3;
    }

    @Override // j$.util.function.BiConsumer
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }

    @Override // j$.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        ImmutableTable._lambda$toImmutableTable$1(this.f$0, this.f$1, this.f$2, (ImmutableTable.Builder) obj, obj2);
    }
}
