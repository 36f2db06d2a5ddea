package j$;

import j$.util.function.ObjIntConsumer;

/**
 * Exposes a platform {@link java.util.function.ObjIntConsumer} through the library's {@link
 * ObjIntConsumer} interface.
 */
public final class $r8$wrapper$java$util$function$ObjIntConsumer$_V_WRP<T> implements ObjIntConsumer<T> {
    /**
     * Set once in the constructor and never null when created by convert, since null input returns
     * null first.
     */
    final java.util.function.ObjIntConsumer<T> wrappedValue;

    private $r8$wrapper$java$util$function$ObjIntConsumer$_V_WRP(java.util.function.ObjIntConsumer<T> object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static <T> ObjIntConsumer<T> convert(
            java.util.function.ObjIntConsumer<T> object) {
        if (object == null) {
            return null;
        }
        // If the platform consumer is itself a wrapper around a library consumer, that consumer is
        // returned directly.
        if (object instanceof $r8$wrapper$java$util$function$ObjIntConsumer$_WRP) {
            return (($r8$wrapper$java$util$function$ObjIntConsumer$_WRP<T>) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$function$ObjIntConsumer$_V_WRP<T>(object);
    }

    @Override
    public void accept(T object, int value) {
        // The int argument passes through unboxed.
        wrappedValue.accept(object, value);
    }
}
