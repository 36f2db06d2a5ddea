package j$;

import java.util.function.ToDoubleFunction;

/**
 * Exposes a library {@link j$.util.function.ToDoubleFunction} through the platform's {@link
 * ToDoubleFunction} interface.
 */
public final class $r8$wrapper$java$util$function$ToDoubleFunction$_WRP<T> implements ToDoubleFunction<T> {
    final j$.util.function.ToDoubleFunction<T> wrappedValue;

    private $r8$wrapper$java$util$function$ToDoubleFunction$_WRP(j$.util.function.ToDoubleFunction<T> object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static <T> ToDoubleFunction<T> convert(
            j$.util.function.ToDoubleFunction<T> object) {
        // Null in gives null out, so callers need no separate null check before converting.
        if (object == null) {
            return null;
        }
        // A library function that already wraps a platform function is unwrapped instead of
        // wrapped again.
        if (object instanceof $r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP) {
            return (($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP<T>) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$function$ToDoubleFunction$_WRP<T>(object);
    }

    @Override
    public double applyAsDouble(T object) {
        // The double result passes straight through, with no boxing between the two interfaces.
        return wrappedValue.applyAsDouble(object);
    }
}
