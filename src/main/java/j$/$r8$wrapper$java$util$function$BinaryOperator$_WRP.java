/*
 * Presents a j$.util.function.BinaryOperator as a java.util.function.BinaryOperator, forwarding
 * apply unchanged. convert returns null for null and hands back the inner operator of a
 * $r8$wrapper$java$util$function$BinaryOperator$_V_WRP instead of wrapping it twice.
 */
package j$;

import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class $r8$wrapper$java$util$function$BinaryOperator$_WRP implements BinaryOperator {
    final j$.util.function.BinaryOperator wrappedValue;

    private $r8$wrapper$java$util$function$BinaryOperator$_WRP(j$.util.function.BinaryOperator binaryOperator) {
        this.wrappedValue = binaryOperator;
    }

    public static BinaryOperator convert(j$.util.function.BinaryOperator binaryOperator) {
        if (binaryOperator == null) {
            return null;
        }
        return binaryOperator instanceof $r8$wrapper$java$util$function$BinaryOperator$_V_WRP ? (($r8$wrapper$java$util$function$BinaryOperator$_V_WRP) binaryOperator).wrappedValue : new $r8$wrapper$java$util$function$BinaryOperator$_WRP(binaryOperator);
    }

    /**
     * Composing with after yields a BiFunction rather than a BinaryOperator, since after may
     * change the result type, so the result goes through the BiFunction converter and not this
     * class's convert.
     */
    public BiFunction andThen(Function after) {
        return $r8$wrapper$java$util$function$BiFunction$_WRP.convert(this.wrappedValue.andThen($r8$wrapper$java$util$function$Function$_V_WRP.convert(after)));
    }

    public Object apply(Object x, Object y) {
        return this.wrappedValue.apply(x, y);
    }
}
