/*
 * Presents a j$.util.function.LongPredicate as a java.util.function.LongPredicate. test forwards
 * directly; and, or and negate let the wrapped predicate build the new predicate on the j$ side,
 * then convert it back to the java type.
 */
package j$;

import java.util.function.LongPredicate;

public final class $r8$wrapper$java$util$function$LongPredicate$_WRP implements LongPredicate
{
  private $r8$wrapper$java$util$function$LongPredicate$_WRP(j$.util.function.LongPredicate wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Null gives null; an opposite-direction wrapper is unwrapped instead of nested.
   */
  public static LongPredicate convert(j$.util.function.LongPredicate other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$LongPredicate$_V_WRP) {
      return (($r8$wrapper$java$util$function$LongPredicate$_V_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$LongPredicate$_WRP(other);
  }

  final j$.util.function.LongPredicate wrappedValue;

  @Override
  public LongPredicate and(LongPredicate other)
  {
    j$.util.function.LongPredicate otherChain = $r8$wrapper$java$util$function$LongPredicate$_V_WRP.convert(other);
    return convert(wrappedValue.and(otherChain));
  }

  @Override
  public LongPredicate negate() 
  {
    return convert(wrappedValue.negate());
  }

  @Override
  public LongPredicate or(LongPredicate other)
  {
    // The java argument must become a j$ predicate before the wrapped predicate can combine with
    // it; an argument that wraps a j$ predicate is unwrapped to that original.
    j$.util.function.LongPredicate otherChain = $r8$wrapper$java$util$function$LongPredicate$_V_WRP.convert(other);
    return convert(wrappedValue.or(otherChain));
  }

  @Override
  public boolean test(long value)
  {
    return wrappedValue.test(value);
  }
}
