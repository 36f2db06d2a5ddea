/*
 * Presents a java.util.function.DoubleUnaryOperator as the j$ interface of the same name,
 * forwarding applyAsDouble with its operand unchanged.
 */
package j$;

import j$.util.function.DoubleUnaryOperator;

public final class $r8$wrapper$java$util$function$DoubleUnaryOperator$_V_WRP implements DoubleUnaryOperator {
    final java.util.function.DoubleUnaryOperator wrappedValue;

    private $r8$wrapper$java$util$function$DoubleUnaryOperator$_V_WRP(java.util.function.DoubleUnaryOperator doubleUnaryOperator) {
        this.wrappedValue = doubleUnaryOperator;
    }

    /**
     * Null maps to null; a $r8$wrapper$java$util$function$DoubleUnaryOperator$_WRP is unwrapped to
     * the j$ operator it holds, so a round trip returns the starting object; anything else gets a
     * new wrapper.
     */
    public static DoubleUnaryOperator convert(java.util.function.DoubleUnaryOperator doubleUnaryOperator) {
        if (doubleUnaryOperator == null) {
            return null;
        }
        return doubleUnaryOperator instanceof $r8$wrapper$java$util$function$DoubleUnaryOperator$_WRP ? (($r8$wrapper$java$util$function$DoubleUnaryOperator$_WRP) doubleUnaryOperator).wrappedValue : new $r8$wrapper$java$util$function$DoubleUnaryOperator$_V_WRP(doubleUnaryOperator);
    }

    public double applyAsDouble(double operand) {
        return this.wrappedValue.applyAsDouble(operand);
    }
}
