/*
 * Adapts a j$.util.function.UnaryOperator to the java.util.function.UnaryOperator interface by
 * passing each call to the held operator, converting Function arguments and results between the
 * two function types along the way.
 */
package j$;

import java.util.function.Function;
import java.util.function.UnaryOperator;

public final class $r8$wrapper$java$util$function$UnaryOperator$_WRP implements UnaryOperator {
    final j$.util.function.UnaryOperator wrappedValue;

    private $r8$wrapper$java$util$function$UnaryOperator$_WRP(j$.util.function.UnaryOperator unaryOperator) {
        this.wrappedValue = unaryOperator;
    }

    /**
     * A null input returns null. A $r8$wrapper$java$util$function$UnaryOperator$_V_WRP returns its
     * stored wrappedValue instead of getting another wrapper around it.
     */
    public static UnaryOperator convert(j$.util.function.UnaryOperator unaryOperator) {
        if (unaryOperator == null) {
            return null;
        }
        return unaryOperator instanceof $r8$wrapper$java$util$function$UnaryOperator$_V_WRP ? (($r8$wrapper$java$util$function$UnaryOperator$_V_WRP) unaryOperator).wrappedValue : new $r8$wrapper$java$util$function$UnaryOperator$_WRP(unaryOperator);
    }

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        // The argument is converted inward and the combined result converted back, so callers only
        // see java.util.function types.
        return $r8$wrapper$java$util$function$Function$_WRP.convert(this.wrappedValue.andThen($r8$wrapper$java$util$function$Function$_V_WRP.convert(function)));
    }

    @Override // java.util.function.Function
    public Object apply(Object obj) {
        return this.wrappedValue.apply(obj);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        // Uses the same two conversions as andThen.
        return $r8$wrapper$java$util$function$Function$_WRP.convert(this.wrappedValue.compose($r8$wrapper$java$util$function$Function$_V_WRP.convert(function)));
    }

}
