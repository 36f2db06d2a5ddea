package j$;

import java.util.function.ObjDoubleConsumer;

/**
 * Exposes a library {@link j$.util.function.ObjDoubleConsumer} through the platform's {@link
 * ObjDoubleConsumer} interface.
 */
public final class $r8$wrapper$java$util$function$ObjDoubleConsumer$_WRP<T> implements ObjDoubleConsumer<T> {
    /**
     * Set once in the constructor; reached through convert it is never null, because null input
     * returns before construction.
     */
    final j$.util.function.ObjDoubleConsumer<T> wrappedValue;

    private $r8$wrapper$java$util$function$ObjDoubleConsumer$_WRP(j$.util.function.ObjDoubleConsumer<T> object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static <T> ObjDoubleConsumer<T> convert(
            j$.util.function.ObjDoubleConsumer<T> object) {
        if (object == null) {
            return null;
        }
        // A library consumer that already wraps a platform consumer is unwrapped, so converting
        // back and forth never stacks layers.
        if (object instanceof $r8$wrapper$java$util$function$ObjDoubleConsumer$_V_WRP) {
            return (($r8$wrapper$java$util$function$ObjDoubleConsumer$_V_WRP<T>) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$function$ObjDoubleConsumer$_WRP<T>(object);
    }

    @Override
    public void accept(T object, double value) {
        // The double argument passes through unboxed.
        wrappedValue.accept(object, value);
    }
}
