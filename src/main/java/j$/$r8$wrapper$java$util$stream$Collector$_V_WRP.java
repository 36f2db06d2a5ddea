/*
 * Adapts a platform Collector to the library's Collector. The accumulator, combiner, finisher and
 * supplier methods each fetch the platform function and convert it with the matching library-side
 * function wrapper. The characteristics method returns the platform Set unchanged. The convert
 * method avoids double wrapping by unwrapping a _WRP.
 */
package j$;

import j$.util.function.BiConsumer;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;
import j$.util.function.Supplier;
import j$.util.stream.Collector;

import java.util.Set;

/**
 * Exposes a platform {@link java.util.stream.Collector} through the library's {@link
 * Collector} interface.
 */
public final class $r8$wrapper$java$util$stream$Collector$_V_WRP implements Collector {
    final java.util.stream.Collector wrappedValue;

    private $r8$wrapper$java$util$stream$Collector$_V_WRP(java.util.stream.Collector object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static Collector convert(
            java.util.stream.Collector object) {
        if (object == null) {
            return null;
        }
        // A _WRP holds a library Collector, which is returned instead of a new adapter.
        if (object instanceof $r8$wrapper$java$util$stream$Collector$_WRP) {
            return (($r8$wrapper$java$util$stream$Collector$_WRP) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$stream$Collector$_V_WRP(object);
    }

    @Override
    public BiConsumer accumulator() {
        // The platform getter is called on every invocation and its result is converted each time,
        // since nothing is cached in this adapter.
        return $r8$wrapper$java$util$function$BiConsumer$_V_WRP.convert(wrappedValue.accumulator());
    }

    @Override
    public Set characteristics() {
        // The Set is returned as is, not copied, so its elements are the platform collector's
        // characteristic values.
        return wrappedValue.characteristics();
    }

    @Override
    public BinaryOperator combiner() {
        return $r8$wrapper$java$util$function$BinaryOperator$_V_WRP.convert(wrappedValue.combiner());
    }

    @Override
    public Function finisher() {
        return $r8$wrapper$java$util$function$Function$_V_WRP.convert(wrappedValue.finisher());
    }

    @Override
    public Supplier supplier() {
        // Like the other function getters, this converts the platform Supplier on every call.
        return $r8$wrapper$java$util$function$Supplier$_V_WRP.convert(wrappedValue.supplier());
    }
}
