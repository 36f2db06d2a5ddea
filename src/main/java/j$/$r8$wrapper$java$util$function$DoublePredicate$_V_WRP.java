/*
 * Presents a java.util.function.DoublePredicate as the j$ interface of the same name, forwarding
 * test with its argument unchanged.
 */
package j$;

import j$.util.function.DoublePredicate;

public final class $r8$wrapper$java$util$function$DoublePredicate$_V_WRP implements DoublePredicate {
    final java.util.function.DoublePredicate wrappedValue;

    private $r8$wrapper$java$util$function$DoublePredicate$_V_WRP(java.util.function.DoublePredicate doublePredicate) {
        this.wrappedValue = doublePredicate;
    }

    /**
     * Null maps to null; a $r8$wrapper$java$util$function$DoublePredicate$_WRP is unwrapped to the
     * j$ predicate it holds instead of being wrapped again.
     */
    public static DoublePredicate convert(java.util.function.DoublePredicate doublePredicate) {
        if (doublePredicate == null) {
            return null;
        }
        return doublePredicate instanceof $r8$wrapper$java$util$function$DoublePredicate$_WRP ? (($r8$wrapper$java$util$function$DoublePredicate$_WRP) doublePredicate).wrappedValue : new $r8$wrapper$java$util$function$DoublePredicate$_V_WRP(doublePredicate);
    }

    public boolean test(double d) {
        return this.wrappedValue.test(d);
    }
}
