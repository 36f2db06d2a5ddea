package j$;

import java.util.function.LongToIntFunction;

/**
 * A platform {@link LongToIntFunction} that stores a {@link
 * $r8$wrapper$java$util$function$LongToIntFunction$_V_WRP} and delegates calls to the function
 * held by that wrapper.
 */
public final class $r8$wrapper$java$util$function$LongToIntFunction$_WRP implements LongToIntFunction {
    $r8$wrapper$java$util$function$LongToIntFunction$_V_WRP wrappedValue;

    @Override
    public int applyAsInt(long value) {
        // This is two hops: first the stored wrapper, then the platform function it holds.
        return wrappedValue.wrappedValue.applyAsInt(value);
    }
}
