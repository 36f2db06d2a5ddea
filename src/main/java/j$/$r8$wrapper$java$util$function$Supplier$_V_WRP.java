package j$;

import j$.util.function.Supplier;

/**
 * Exposes a platform {@link java.util.function.Supplier} through the library's {@link
 * Supplier} interface.
 */
public final class $r8$wrapper$java$util$function$Supplier$_V_WRP<T> implements Supplier<T> {
    final java.util.function.Supplier<T> wrappedValue;

    private $r8$wrapper$java$util$function$Supplier$_V_WRP(java.util.function.Supplier<T> object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static <T> Supplier<T> convert(
            java.util.function.Supplier<T> object) {
        // A null supplier maps to null rather than to a wrapper that would fail on its first get.
        if (object == null) {
            return null;
        }
        // Unwrapping here keeps a round trip at a single layer.
        if (object instanceof $r8$wrapper$java$util$function$Supplier$_WRP) {
            return (($r8$wrapper$java$util$function$Supplier$_WRP<T>) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$function$Supplier$_V_WRP<T>(object);
    }

    @Override
    public T get() {
        // Whatever the held supplier returns, including null, is returned unchanged.
        return wrappedValue.get();
    }
}
