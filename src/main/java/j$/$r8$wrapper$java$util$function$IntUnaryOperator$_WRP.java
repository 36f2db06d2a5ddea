/*
 * Adapts a j$.util.function.IntUnaryOperator to java.util.function.IntUnaryOperator. applyAsInt
 * delegates directly; andThen and compose convert the java argument to the j$ type, let the
 * wrapped operator build the composition, and convert that result back.
 */
package j$;

import java.util.function.IntUnaryOperator;

public final class $r8$wrapper$java$util$function$IntUnaryOperator$_WRP implements IntUnaryOperator
{
  private $r8$wrapper$java$util$function$IntUnaryOperator$_WRP(j$.util.function.IntUnaryOperator wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Null yields null; an opposite-direction wrapper is unwrapped, not nested.
   */
  public static IntUnaryOperator convert(j$.util.function.IntUnaryOperator other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$IntUnaryOperator$_V_WRP) {
      return (($r8$wrapper$java$util$function$IntUnaryOperator$_V_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$IntUnaryOperator$_WRP(other);
  }

  final j$.util.function.IntUnaryOperator wrappedValue;

  @Override
  public IntUnaryOperator andThen(IntUnaryOperator other)
  {
    // If the argument came from wrapping a j$ operator, the original is passed back, so the
    // composed chain has no extra wrapper layer in it.
    j$.util.function.IntUnaryOperator otherChain = $r8$wrapper$java$util$function$IntUnaryOperator$_V_WRP.convert(other);
    return convert(wrappedValue.andThen(otherChain));
  }

  @Override
  public int applyAsInt(int value)
  {
    return wrappedValue.applyAsInt(value);
  }

  @Override
  public IntUnaryOperator compose(IntUnaryOperator other)
  {
    j$.util.function.IntUnaryOperator otherChain = $r8$wrapper$java$util$function$IntUnaryOperator$_V_WRP.convert(other);
    return convert(wrappedValue.compose(otherChain));
  }
}
