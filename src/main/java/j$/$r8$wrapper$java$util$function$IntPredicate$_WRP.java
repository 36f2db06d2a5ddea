/*
 * Presents a j$.util.function.IntPredicate as a java.util.function.IntPredicate. test forwards
 * directly, while and, or and negate build the combined predicate on the j$ side and wrap the
 * result back into the java type.
 */
package j$;

import java.util.function.IntPredicate;

public final class $r8$wrapper$java$util$function$IntPredicate$_WRP implements IntPredicate
{
  private $r8$wrapper$java$util$function$IntPredicate$_WRP(j$.util.function.IntPredicate wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Null gives null, and an opposite-direction wrapper is unwrapped instead of wrapped again.
   */
  public static IntPredicate convert(j$.util.function.IntPredicate other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$IntPredicate$_V_WRP) {
      return (($r8$wrapper$java$util$function$IntPredicate$_V_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$IntPredicate$_WRP(other);
  }

  final j$.util.function.IntPredicate wrappedValue;

  @Override
  public IntPredicate and(IntPredicate other)
  {
    // Converts the java argument to the j$ type before combining; if it came from wrapping a j$
    // predicate, that original is passed with no extra layer.
    j$.util.function.IntPredicate otherChain = $r8$wrapper$java$util$function$IntPredicate$_V_WRP.convert(other);
    return convert(wrappedValue.and(otherChain));
  }

  @Override
  public IntPredicate negate() 
  {
    return convert(wrappedValue.negate());
  }

  @Override
  public IntPredicate or(IntPredicate other)
  {
    j$.util.function.IntPredicate otherChain = $r8$wrapper$java$util$function$IntPredicate$_V_WRP.convert(other);
    return convert(wrappedValue.or(otherChain));
  }

  @Override
  public boolean test(int value)
  {
    return wrappedValue.test(value);
  }
}
