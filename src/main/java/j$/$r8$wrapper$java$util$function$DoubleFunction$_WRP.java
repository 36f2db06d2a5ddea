/*
 * Presents a j$.util.function.DoubleFunction as the java.util interface of the same name,
 * forwarding apply with its double argument unchanged.
 */
package j$;

import java.util.function.DoubleFunction;

public final class $r8$wrapper$java$util$function$DoubleFunction$_WRP implements DoubleFunction {
    final j$.util.function.DoubleFunction wrappedValue;

    private $r8$wrapper$java$util$function$DoubleFunction$_WRP(j$.util.function.DoubleFunction doubleFunction) {
        this.wrappedValue = doubleFunction;
    }

    /**
     * Null maps to null; a $r8$wrapper$java$util$function$DoubleFunction$_V_WRP is unwrapped to
     * the java.util function it holds instead of being wrapped again.
     */
    public static DoubleFunction convert(j$.util.function.DoubleFunction doubleFunction) {
        if (doubleFunction == null) {
            return null;
        }
        return doubleFunction instanceof $r8$wrapper$java$util$function$DoubleFunction$_V_WRP ? (($r8$wrapper$java$util$function$DoubleFunction$_V_WRP) doubleFunction).wrappedValue : new $r8$wrapper$java$util$function$DoubleFunction$_WRP(doubleFunction);
    }

    public Object apply(double value) {
        return this.wrappedValue.apply(value);
    }
}
