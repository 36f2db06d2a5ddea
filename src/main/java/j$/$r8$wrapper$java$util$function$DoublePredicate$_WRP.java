/*
 * Presents a j$.util.function.DoublePredicate as a java.util.function.DoublePredicate. test
 * forwards directly, while and, or and negate build the combined predicate on the j$ side and wrap
 * it again with convert. convert unwraps a $r8$wrapper$java$util$function$DoublePredicate$_V_WRP
 * back to its java.util predicate instead of layering wrappers.
 */
package j$;

import java.util.function.DoublePredicate;

public final class $r8$wrapper$java$util$function$DoublePredicate$_WRP implements DoublePredicate {
    final j$.util.function.DoublePredicate wrappedValue;

    /**
     * The other predicate is converted to j$ form first, since the held predicate's and takes a j$
     * DoublePredicate; the local variable is only another name for this.
     */
    public final DoublePredicate and(DoublePredicate other) {
        $r8$wrapper$java$util$function$DoublePredicate$_WRP desugarDoublePredicateAdapter = this;
        return convert(desugarDoublePredicateAdapter.wrappedValue.and($r8$wrapper$java$util$function$DoublePredicate$_V_WRP.convert(other)));
    }

    /**
     * The held predicate builds its own negation and convert wraps that result for the java.util
     * side.
     */
    public final DoublePredicate negate() {
        $r8$wrapper$java$util$function$DoublePredicate$_WRP desugarDoublePredicateAdapter = this;
        return convert(desugarDoublePredicateAdapter.wrappedValue.negate());
    }

    /**
     * Same steps as and, with the held predicate's or combining the two.
     */
    public final DoublePredicate or(DoublePredicate other) {
        $r8$wrapper$java$util$function$DoublePredicate$_WRP desugarDoublePredicateAdapter = this;
        return convert(desugarDoublePredicateAdapter.wrappedValue.or($r8$wrapper$java$util$function$DoublePredicate$_V_WRP.convert(other)));
    }

    public final boolean test(double d) {
        return this.wrappedValue.test(d);
    }

    private $r8$wrapper$java$util$function$DoublePredicate$_WRP(j$.util.function.DoublePredicate doublePredicate) {
        this.wrappedValue = doublePredicate;
    }

    /**
     * Null maps to null, and a $r8$wrapper$java$util$function$DoublePredicate$_V_WRP yields its
     * inner predicate; the private constructor leaves this method as the only way to build a
     * wrapper.
     */
    public static DoublePredicate convert(j$.util.function.DoublePredicate doublePredicate) {
        if (doublePredicate == null) {
            return null;
        }
        return doublePredicate instanceof $r8$wrapper$java$util$function$DoublePredicate$_V_WRP ? (($r8$wrapper$java$util$function$DoublePredicate$_V_WRP) doublePredicate).wrappedValue : new $r8$wrapper$java$util$function$DoublePredicate$_WRP(doublePredicate);
    }
}
