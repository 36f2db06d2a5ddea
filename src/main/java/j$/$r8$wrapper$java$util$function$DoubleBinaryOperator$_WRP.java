/*
 * Presents a j$.util.function.DoubleBinaryOperator as the java.util interface of the same name,
 * passing both doubles straight through in applyAsDouble.
 */
package j$;

import java.util.function.DoubleBinaryOperator;

public final class $r8$wrapper$java$util$function$DoubleBinaryOperator$_WRP implements DoubleBinaryOperator {
    final j$.util.function.DoubleBinaryOperator wrappedValue;

    private $r8$wrapper$java$util$function$DoubleBinaryOperator$_WRP(j$.util.function.DoubleBinaryOperator doubleBinaryOperator) {
        this.wrappedValue = doubleBinaryOperator;
    }

    /**
     * Null stays null; a $r8$wrapper$java$util$function$DoubleBinaryOperator$_V_WRP is unwrapped
     * to its java.util operator so converting back and forth yields the starting object; anything
     * else gets a new wrapper.
     */
    public static DoubleBinaryOperator convert(j$.util.function.DoubleBinaryOperator doubleBinaryOperator) {
        if (doubleBinaryOperator == null) {
            return null;
        }
        return doubleBinaryOperator instanceof $r8$wrapper$java$util$function$DoubleBinaryOperator$_V_WRP ? (($r8$wrapper$java$util$function$DoubleBinaryOperator$_V_WRP) doubleBinaryOperator).wrappedValue : new $r8$wrapper$java$util$function$DoubleBinaryOperator$_WRP(doubleBinaryOperator);
    }

    public double applyAsDouble(double left, double right) {
        return this.wrappedValue.applyAsDouble(left, right);
    }
}
