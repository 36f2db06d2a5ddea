/*
 * Presents a j$.util.function.DoubleToLongFunction as the java.util interface of the same name,
 * forwarding applyAsLong with its double argument unchanged.
 */
package j$;

import java.util.function.DoubleToLongFunction;

public final class $r8$wrapper$java$util$function$DoubleToLongFunction$_WRP implements DoubleToLongFunction {
    final j$.util.function.DoubleToLongFunction wrappedValue;

    private $r8$wrapper$java$util$function$DoubleToLongFunction$_WRP(j$.util.function.DoubleToLongFunction doubleToLongFunction) {
        this.wrappedValue = doubleToLongFunction;
    }

    /**
     * Null maps to null; a $r8$wrapper$java$util$function$DoubleToLongFunction$_V_WRP is unwrapped
     * to the java.util function it holds, so a round trip returns the starting object; anything
     * else gets a new wrapper.
     */
    public static DoubleToLongFunction convert(j$.util.function.DoubleToLongFunction doubleToLongFunction) {
        if (doubleToLongFunction == null) {
            return null;
        }
        return doubleToLongFunction instanceof $r8$wrapper$java$util$function$DoubleToLongFunction$_V_WRP ? (($r8$wrapper$java$util$function$DoubleToLongFunction$_V_WRP) doubleToLongFunction).wrappedValue : new $r8$wrapper$java$util$function$DoubleToLongFunction$_WRP(doubleToLongFunction);
    }

    public long applyAsLong(double value) {
        return this.wrappedValue.applyAsLong(value);
    }
}
