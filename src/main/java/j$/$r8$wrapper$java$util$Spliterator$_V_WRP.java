/*
 * Adapts a java.util.Spliterator to the j$.util.Spliterator interface by forwarding each call to
 * the held spliterator. Consumer arguments pass through the Consumer _V_WRP-side converter named
 * $r8$wrapper$java$util$function$Consumer$_WRP before reaching it, and trySplit results go back
 * through convert. This class and $r8$wrapper$java$util$Spliterator$_WRP unwrap each other in
 * their convert methods, so crossing between the two interfaces and back returns the original
 * object instead of stacking wrappers.
 */
package j$;

import j$.util.Spliterator;
import j$.util.function.Consumer;

import java.util.Comparator;

public final class $r8$wrapper$java$util$Spliterator$_V_WRP implements Spliterator {
    final java.util.Spliterator wrappedValue;

    private $r8$wrapper$java$util$Spliterator$_V_WRP(java.util.Spliterator spliterator) {
        this.wrappedValue = spliterator;
    }

    /**
     * Null maps to null. A $r8$wrapper$java$util$Spliterator$_WRP argument already holds a j$
     * spliterator, so that inner value is returned as is; any other spliterator gets a new
     * wrapper, and the private constructor leaves this method as the only way to make one.
     */
    public static Spliterator convert(java.util.Spliterator spliterator) {
        if (spliterator == null) {
            return null;
        }
        return spliterator instanceof $r8$wrapper$java$util$Spliterator$_WRP ? (($r8$wrapper$java$util$Spliterator$_WRP) spliterator).wrappedValue : new $r8$wrapper$java$util$Spliterator$_V_WRP(spliterator);
    }

    public int characteristics() {
        return this.wrappedValue.characteristics();
    }

    public long estimateSize() {
        return this.wrappedValue.estimateSize();
    }

    /**
     * The j$ consumer is converted to the java.util form the held spliterator accepts; tryAdvance
     * does the same for its single element.
     */
    public void forEachRemaining(Consumer action) {
        this.wrappedValue.forEachRemaining($r8$wrapper$java$util$function$Consumer$_WRP.convert(action));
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
        return this.wrappedValue.tryAdvance($r8$wrapper$java$util$function$Consumer$_WRP.convert(action));
    }

    /**
     * A null result, meaning no split was made, stays null through convert; a non-null prefix is
     * wrapped or unwrapped just as convert does.
     */
    public Spliterator trySplit() {
        return convert(this.wrappedValue.trySplit());
    }
}
