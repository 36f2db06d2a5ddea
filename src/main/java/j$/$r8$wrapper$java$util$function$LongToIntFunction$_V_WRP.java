package j$;

import java.util.function.LongToIntFunction;

/**
 * Holds a platform {@link LongToIntFunction} on the library's side and forwards calls to it.
 */
public final class $r8$wrapper$java$util$function$LongToIntFunction$_V_WRP {
    final LongToIntFunction wrappedValue;

    private $r8$wrapper$java$util$function$LongToIntFunction$_V_WRP(LongToIntFunction object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static $r8$wrapper$java$util$function$LongToIntFunction$_V_WRP convert(
            LongToIntFunction object) {
        // A null function converts to null, not to a wrapper around null, so an absent argument
        // stays absent on the other side.
        if (object == null) {
            return null;
        }
        // Handing back the wrapper already held keeps a round trip at one layer instead of
        // stacking a new one.
        if (object instanceof $r8$wrapper$java$util$function$LongToIntFunction$_WRP) {
            return (($r8$wrapper$java$util$function$LongToIntFunction$_WRP) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$function$LongToIntFunction$_V_WRP(object);
    }

    public int applyAsInt(long value) {
        return wrappedValue.applyAsInt(value);
    }
}
