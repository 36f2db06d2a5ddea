/*
 * Presents a java.util.function.LongPredicate as a j$.util.function.LongPredicate, with test
 * forwarding the long value to the wrapped predicate.
 */
package j$;

import j$.util.function.LongPredicate;

public final class $r8$wrapper$java$util$function$LongPredicate$_V_WRP implements LongPredicate
{
  private $r8$wrapper$java$util$function$LongPredicate$_V_WRP(java.util.function.LongPredicate wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Returns null for null, the held j$ predicate for an opposite-direction wrapper, and a fresh
   * wrapper otherwise.
   */
  public static LongPredicate convert(java.util.function.LongPredicate other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$LongPredicate$_WRP) {
      return (($r8$wrapper$java$util$function$LongPredicate$_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$LongPredicate$_V_WRP(other);
  }

  final java.util.function.LongPredicate wrappedValue;

  public boolean test(long value)
  {
    return wrappedValue.test(value);
  }
}
