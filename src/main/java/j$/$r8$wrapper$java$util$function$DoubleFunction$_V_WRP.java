/*
 * Presents a java.util.function.DoubleFunction as the j$ interface of the same name, forwarding
 * apply with its double argument unchanged.
 */
package j$;

import j$.util.function.DoubleFunction;

public final class $r8$wrapper$java$util$function$DoubleFunction$_V_WRP implements DoubleFunction {
    final java.util.function.DoubleFunction wrappedValue;

    private $r8$wrapper$java$util$function$DoubleFunction$_V_WRP(java.util.function.DoubleFunction doubleFunction) {
        this.wrappedValue = doubleFunction;
    }

    /**
     * Null maps to null; a $r8$wrapper$java$util$function$DoubleFunction$_WRP is unwrapped to the
     * j$ function it holds instead of being wrapped again.
     */
    public static DoubleFunction convert(java.util.function.DoubleFunction doubleFunction) {
        if (doubleFunction == null) {
            return null;
        }
        return doubleFunction instanceof $r8$wrapper$java$util$function$DoubleFunction$_WRP ? (($r8$wrapper$java$util$function$DoubleFunction$_WRP) doubleFunction).wrappedValue : new $r8$wrapper$java$util$function$DoubleFunction$_V_WRP(doubleFunction);
    }

    public Object apply(double value) {
        return this.wrappedValue.apply(value);
    }
}
