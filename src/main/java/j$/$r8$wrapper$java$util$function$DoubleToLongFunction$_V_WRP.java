/*
 * Presents a java.util.function.DoubleToLongFunction as the j$ interface of the same name,
 * forwarding applyAsLong with its double argument unchanged.
 */
package j$;

import j$.util.function.DoubleToLongFunction;

public final class $r8$wrapper$java$util$function$DoubleToLongFunction$_V_WRP implements DoubleToLongFunction {
    final java.util.function.DoubleToLongFunction wrappedValue;

    private $r8$wrapper$java$util$function$DoubleToLongFunction$_V_WRP(java.util.function.DoubleToLongFunction doubleToLongFunction) {
        this.wrappedValue = doubleToLongFunction;
    }

    /**
     * Null maps to null; a $r8$wrapper$java$util$function$DoubleToLongFunction$_WRP is unwrapped
     * to the j$ function it holds, so a round trip returns the starting object; anything else gets
     * a new wrapper.
     */
    public static DoubleToLongFunction convert(java.util.function.DoubleToLongFunction doubleToLongFunction) {
        if (doubleToLongFunction == null) {
            return null;
        }
        return doubleToLongFunction instanceof $r8$wrapper$java$util$function$DoubleToLongFunction$_WRP ? (($r8$wrapper$java$util$function$DoubleToLongFunction$_WRP) doubleToLongFunction).wrappedValue : new $r8$wrapper$java$util$function$DoubleToLongFunction$_V_WRP(doubleToLongFunction);
    }

    public long applyAsLong(double value) {
        return this.wrappedValue.applyAsLong(value);
    }
}
