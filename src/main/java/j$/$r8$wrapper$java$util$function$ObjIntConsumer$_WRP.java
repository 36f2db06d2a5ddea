package j$;

import java.util.function.ObjIntConsumer;

/**
 * Exposes a library {@link j$.util.function.ObjIntConsumer} through the platform's {@link
 * ObjIntConsumer} interface.
 */
public final class $r8$wrapper$java$util$function$ObjIntConsumer$_WRP<T> implements ObjIntConsumer<T> {
    /**
     * Set once in the constructor and never null when created by convert, since null input returns
     * null first.
     */
    final j$.util.function.ObjIntConsumer<T> wrappedValue;

    private $r8$wrapper$java$util$function$ObjIntConsumer$_WRP(j$.util.function.ObjIntConsumer<T> object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static <T> ObjIntConsumer<T> convert(
            j$.util.function.ObjIntConsumer<T> object) {
        if (object == null) {
            return null;
        }
        // If the library consumer is itself a wrapper around a platform consumer, that consumer is
        // returned directly.
        if (object instanceof $r8$wrapper$java$util$function$ObjIntConsumer$_V_WRP) {
            return (($r8$wrapper$java$util$function$ObjIntConsumer$_V_WRP<T>) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$function$ObjIntConsumer$_WRP<T>(object);
    }

    @Override
    public void accept(T object, int value) {
        // The int argument passes through unboxed.
        wrappedValue.accept(object, value);
    }
}
