package j$;

import j$.util.function.ToIntFunction;

/**
 * Exposes a platform {@link java.util.function.ToIntFunction} through the library's {@link
 * ToIntFunction} interface.
 */
public final class $r8$wrapper$java$util$function$ToIntFunction$_V_WRP<T> implements ToIntFunction<T> {
    final java.util.function.ToIntFunction<T> wrappedValue;

    private $r8$wrapper$java$util$function$ToIntFunction$_V_WRP(java.util.function.ToIntFunction<T> object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static <T> ToIntFunction<T> convert(
            java.util.function.ToIntFunction<T> object) {
        // Null in gives null out, so callers need no separate null check before converting.
        if (object == null) {
            return null;
        }
        // A platform function that already wraps a library function is unwrapped instead of
        // wrapped again.
        if (object instanceof $r8$wrapper$java$util$function$ToIntFunction$_WRP) {
            return (($r8$wrapper$java$util$function$ToIntFunction$_WRP<T>) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$function$ToIntFunction$_V_WRP<T>(object);
    }

    @Override
    public int applyAsInt(T object) {
        // The int result passes straight through, with no boxing.
        return wrappedValue.applyAsInt(object);
    }
}
