/*
 * Implements java.util.function.DoubleToIntFunction by reaching through the held
 * $r8$wrapper$java$util$function$DoubleToIntFunction$_V_WRP to its inner function.
 */
package j$;

import java.util.function.DoubleToIntFunction;

public final class $r8$wrapper$java$util$function$DoubleToIntFunction$_WRP implements DoubleToIntFunction {
    $r8$wrapper$java$util$function$DoubleToIntFunction$_V_WRP wrappedValue;

    public final int applyAsInt(double d) {
        return this.wrappedValue.wrappedValue.applyAsInt(d);
    }
}
