package j$;

import java.util.function.ToLongFunction;

/**
 * Exposes a library {@link j$.util.function.ToLongFunction} through the platform's {@link
 * ToLongFunction} interface.
 */
public final class $r8$wrapper$java$util$function$ToLongFunction$_WRP<T> implements ToLongFunction<T> {
    final j$.util.function.ToLongFunction<T> wrappedValue;

    private $r8$wrapper$java$util$function$ToLongFunction$_WRP(j$.util.function.ToLongFunction<T> object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static <T> ToLongFunction<T> convert(
            j$.util.function.ToLongFunction<T> object) {
        // Null in gives null out, so callers need no separate null check before converting.
        if (object == null) {
            return null;
        }
        // A library function that already wraps a platform function is unwrapped instead of
        // wrapped again.
        if (object instanceof $r8$wrapper$java$util$function$ToLongFunction$_V_WRP) {
            return (($r8$wrapper$java$util$function$ToLongFunction$_V_WRP<T>) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$function$ToLongFunction$_WRP<T>(object);
    }

    @Override
    public long applyAsLong(T object) {
        // The long result passes straight through, with no boxing.
        return wrappedValue.applyAsLong(object);
    }
}
