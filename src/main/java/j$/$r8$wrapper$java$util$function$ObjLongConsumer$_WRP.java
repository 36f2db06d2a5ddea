package j$;

import java.util.function.ObjLongConsumer;

/**
 * Exposes a library {@link j$.util.function.ObjLongConsumer} through the platform's {@link
 * ObjLongConsumer} interface.
 */
public final class $r8$wrapper$java$util$function$ObjLongConsumer$_WRP<T> implements ObjLongConsumer<T> {
    /**
     * Set once in the constructor and never null when created by convert, since null input returns
     * null first.
     */
    final j$.util.function.ObjLongConsumer<T> wrappedValue;

    private $r8$wrapper$java$util$function$ObjLongConsumer$_WRP(j$.util.function.ObjLongConsumer<T> object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static <T> ObjLongConsumer<T> convert(
            j$.util.function.ObjLongConsumer<T> object) {
        if (object == null) {
            return null;
        }
        // If the library consumer is itself a wrapper around a platform consumer, that consumer is
        // returned directly.
        if (object instanceof $r8$wrapper$java$util$function$ObjLongConsumer$_V_WRP) {
            return (($r8$wrapper$java$util$function$ObjLongConsumer$_V_WRP<T>) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$function$ObjLongConsumer$_WRP<T>(object);
    }

    @Override
    public void accept(T object, long value) {
        // The long argument passes through unboxed.
        wrappedValue.accept(object, value);
    }
}
