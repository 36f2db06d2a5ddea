/*
 * Presents a java.util.function.BiFunction as a j$.util.function.BiFunction, with apply passing
 * both arguments straight through. convert returns null for null and unwraps a
 * $r8$wrapper$java$util$function$BiFunction$_WRP rather than wrapping it again, so a round trip
 * yields the original object.
 */
package j$;

import j$.util.function.BiFunction;
import j$.util.function.Function;

public final class $r8$wrapper$java$util$function$BiFunction$_V_WRP implements BiFunction {
    final java.util.function.BiFunction wrappedValue;

    private $r8$wrapper$java$util$function$BiFunction$_V_WRP(java.util.function.BiFunction biFunction) {
        this.wrappedValue = biFunction;
    }

    public static BiFunction convert(java.util.function.BiFunction biFunction) {
        if (biFunction == null) {
            return null;
        }
        return biFunction instanceof $r8$wrapper$java$util$function$BiFunction$_WRP ? (($r8$wrapper$java$util$function$BiFunction$_WRP) biFunction).wrappedValue : new $r8$wrapper$java$util$function$BiFunction$_V_WRP(biFunction);
    }

    /**
     * The after function is turned into java.util form, composed by the held BiFunction, and the
     * composed function is wrapped back through convert.
     */
    public BiFunction andThen(Function after) {
        return convert(this.wrappedValue.andThen($r8$wrapper$java$util$function$Function$_WRP.convert(after)));
    }

    public Object apply(Object t, Object u) {
        return this.wrappedValue.apply(t, u);
    }
}
