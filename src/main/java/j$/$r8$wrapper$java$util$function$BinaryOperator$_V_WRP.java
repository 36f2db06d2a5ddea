/*
 * Presents a java.util.function.BinaryOperator as a j$.util.function.BinaryOperator, forwarding
 * apply unchanged. convert returns null for null and hands back the inner operator of a
 * $r8$wrapper$java$util$function$BinaryOperator$_WRP instead of wrapping it twice.
 */
package j$;

import j$.util.function.BiFunction;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class $r8$wrapper$java$util$function$BinaryOperator$_V_WRP implements BinaryOperator {
    final java.util.function.BinaryOperator wrappedValue;

    private $r8$wrapper$java$util$function$BinaryOperator$_V_WRP(java.util.function.BinaryOperator binaryOperator) {
        this.wrappedValue = binaryOperator;
    }

    public static BinaryOperator convert(java.util.function.BinaryOperator binaryOperator) {
        if (binaryOperator == null) {
            return null;
        }
        return binaryOperator instanceof $r8$wrapper$java$util$function$BinaryOperator$_WRP ? (($r8$wrapper$java$util$function$BinaryOperator$_WRP) binaryOperator).wrappedValue : new $r8$wrapper$java$util$function$BinaryOperator$_V_WRP(binaryOperator);
    }

    /**
     * Composing with after yields a BiFunction rather than a BinaryOperator, since after may
     * change the result type, so the result goes through the BiFunction converter and not this
     * class's convert.
     */
    public BiFunction andThen(Function after) {
        return $r8$wrapper$java$util$function$BiFunction$_V_WRP.convert(this.wrappedValue.andThen($r8$wrapper$java$util$function$Function$_WRP.convert(after)));
    }

    public Object apply(Object x, Object y) {
        return this.wrappedValue.apply(x, y);
    }
}
