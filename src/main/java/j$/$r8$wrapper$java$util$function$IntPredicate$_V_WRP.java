/*
 * Presents a java.util.function.IntPredicate as a j$.util.function.IntPredicate whose test
 * forwards to the wrapped predicate.
 */
package j$;

import j$.util.function.IntPredicate;

public final class $r8$wrapper$java$util$function$IntPredicate$_V_WRP implements IntPredicate
{
  private $r8$wrapper$java$util$function$IntPredicate$_V_WRP(java.util.function.IntPredicate wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Null in, null out. An opposite-direction wrapper is opened to return the j$ predicate it
   * holds; otherwise a new wrapper is made.
   */
  public static IntPredicate convert(java.util.function.IntPredicate other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$IntPredicate$_WRP) {
      return (($r8$wrapper$java$util$function$IntPredicate$_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$IntPredicate$_V_WRP(other);
  }

  final java.util.function.IntPredicate wrappedValue;

  public boolean test(int value)
  {
    return wrappedValue.test(value);
  }
}
