/*
 * Presents a java.util.function.DoubleBinaryOperator as the j$ interface of the same name, passing
 * both doubles straight through in applyAsDouble.
 */
package j$;

import j$.util.function.DoubleBinaryOperator;

public final class $r8$wrapper$java$util$function$DoubleBinaryOperator$_V_WRP implements DoubleBinaryOperator {
    final java.util.function.DoubleBinaryOperator wrappedValue;

    private $r8$wrapper$java$util$function$DoubleBinaryOperator$_V_WRP(java.util.function.DoubleBinaryOperator doubleBinaryOperator) {
        this.wrappedValue = doubleBinaryOperator;
    }

    /**
     * Null stays null; a $r8$wrapper$java$util$function$DoubleBinaryOperator$_WRP is unwrapped to
     * its j$ operator so converting back and forth yields the starting object; anything else gets
     * a new wrapper.
     */
    public static DoubleBinaryOperator convert(java.util.function.DoubleBinaryOperator doubleBinaryOperator) {
        if (doubleBinaryOperator == null) {
            return null;
        }
        return doubleBinaryOperator instanceof $r8$wrapper$java$util$function$DoubleBinaryOperator$_WRP ? (($r8$wrapper$java$util$function$DoubleBinaryOperator$_WRP) doubleBinaryOperator).wrappedValue : new $r8$wrapper$java$util$function$DoubleBinaryOperator$_V_WRP(doubleBinaryOperator);
    }

    public double applyAsDouble(double left, double right) {
        return this.wrappedValue.applyAsDouble(left, right);
    }
}
