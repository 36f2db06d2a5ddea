/*
 * Adapts a j$.util.Spliterator to the java.util.Spliterator interface by forwarding each call to
 * the held spliterator. Consumer arguments pass through
 * $r8$wrapper$java$util$function$Consumer$_V_WRP before reaching it, and trySplit results go back
 * through convert. This class and $r8$wrapper$java$util$Spliterator$_V_WRP unwrap each other in
 * their convert methods, so crossing between the two interfaces and back returns the original
 * object instead of stacking wrappers.
 */
package j$;

import java.util.Comparator;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class $r8$wrapper$java$util$Spliterator$_WRP implements Spliterator {
    final j$.util.Spliterator wrappedValue;

    private $r8$wrapper$java$util$Spliterator$_WRP(j$.util.Spliterator spliterator) {
        this.wrappedValue = spliterator;
    }

    /**
     * Null maps to null. A $r8$wrapper$java$util$Spliterator$_V_WRP argument already holds a
     * java.util spliterator, so that inner value is returned as is; any other spliterator gets a
     * new wrapper, and the private constructor leaves this method as the only way to make one.
     */
    public static Spliterator convert(j$.util.Spliterator spliterator) {
        if (spliterator == null) {
            return null;
        }
        return spliterator instanceof $r8$wrapper$java$util$Spliterator$_V_WRP ? (($r8$wrapper$java$util$Spliterator$_V_WRP) spliterator).wrappedValue : new $r8$wrapper$java$util$Spliterator$_WRP(spliterator);
    }

    public int characteristics() {
        return this.wrappedValue.characteristics();
    }

    public long estimateSize() {
        return this.wrappedValue.estimateSize();
    }

    /**
     * The java.util consumer is converted to the j$ form the held spliterator accepts; tryAdvance
     * does the same for its single element.
     */
    public void forEachRemaining(Consumer action) {
        this.wrappedValue.forEachRemaining($r8$wrapper$java$util$function$Consumer$_V_WRP.convert(action));
    }

    public Comparator getComparator() {
        return this.wrappedValue.getComparator();
    }

    public long getExactSizeIfKnown() {
        return this.wrappedValue.getExactSizeIfKnown();
    }

    public boolean hasCharacteristics(int characteristics) {
        return this.wrappedValue.hasCharacteristics(characteristics);
    }

    public boolean tryAdvance(Consumer action) {
        return this.wrappedValue.tryAdvance($r8$wrapper$java$util$function$Consumer$_V_WRP.convert(action));
    }

    /**
     * A null result, meaning no split was made, stays null through convert; a non-null prefix is
     * wrapped or unwrapped just as convert does.
     */
    public Spliterator trySplit() {
        return convert(this.wrappedValue.trySplit());
    }
}
