/*
 * Adapts a platform UnaryOperator to the library's UnaryOperator type. Each call is forwarded to
 * the held operator. Function arguments and results are converted across the boundary by the
 * Function wrapper classes.
 */
package j$;

import j$.util.function.Function;
import j$.util.function.UnaryOperator;

/**
 * Exposes a platform {@link java.util.function.UnaryOperator} through the library's {@link
 * UnaryOperator} interface.
 */
public final class $r8$wrapper$java$util$function$UnaryOperator$_V_WRP implements UnaryOperator {
    final java.util.function.UnaryOperator wrappedValue;

    private $r8$wrapper$java$util$function$UnaryOperator$_V_WRP(java.util.function.UnaryOperator object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static UnaryOperator convert(
            java.util.function.UnaryOperator object) {
        if (object == null) {
            return null;
        }
        // A _WRP already holds a library UnaryOperator, so returning its field gives back that
        // original object instead of stacking a second adapter on it.
        if (object instanceof $r8$wrapper$java$util$function$UnaryOperator$_WRP) {
            return (($r8$wrapper$java$util$function$UnaryOperator$_WRP) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$function$UnaryOperator$_V_WRP(object);
    }

    @Override
    public Function andThen(Function object) {
        // The library Function argument goes through the _WRP converter before the platform
        // andThen, and the platform Function it returns goes through the _V_WRP converter, so
        // callers get a Function, not a UnaryOperator.
        return $r8$wrapper$java$util$function$Function$_V_WRP.convert(wrappedValue.andThen(
                $r8$wrapper$java$util$function$Function$_WRP.convert(object)));
    }

    @Override
    public Object apply(Object object) {
        return wrappedValue.apply(object);
    }

    @Override
    public Function compose(Function object) {
        // Same two-way conversion as andThen, with the argument's function applied before this
        // operator.
        return $r8$wrapper$java$util$function$Function$_V_WRP.convert(wrappedValue.compose(
                $r8$wrapper$java$util$function$Function$_WRP.convert(object)));
    }
}
