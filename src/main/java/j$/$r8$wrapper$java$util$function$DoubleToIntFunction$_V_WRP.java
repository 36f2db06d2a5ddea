/*
 * Holds a java.util.function.DoubleToIntFunction and forwards applyAsInt to it; unlike its
 * siblings it implements no interface, so convert returns this class's own type.
 */
package j$;

import java.util.function.DoubleToIntFunction;

public final class $r8$wrapper$java$util$function$DoubleToIntFunction$_V_WRP {
    final DoubleToIntFunction wrappedValue;

    private $r8$wrapper$java$util$function$DoubleToIntFunction$_V_WRP(DoubleToIntFunction doubleToIntFunction) {
        this.wrappedValue = doubleToIntFunction;
    }

    /**
     * Null maps to null; for a $r8$wrapper$java$util$function$DoubleToIntFunction$_WRP the code
     * returns its wrappedValue field, which is itself an instance of this class.
     */
    public static $r8$wrapper$java$util$function$DoubleToIntFunction$_V_WRP convert(DoubleToIntFunction doubleToIntFunction) {
        if (doubleToIntFunction == null) {
            return null;
        }
        return doubleToIntFunction instanceof $r8$wrapper$java$util$function$DoubleToIntFunction$_WRP ? (($r8$wrapper$java$util$function$DoubleToIntFunction$_WRP) doubleToIntFunction).wrappedValue : new $r8$wrapper$java$util$function$DoubleToIntFunction$_V_WRP(doubleToIntFunction);
    }

    public int applyAsInt(double d) {
        return this.wrappedValue.applyAsInt(d);
    }
}
