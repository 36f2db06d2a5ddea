/*
 * Adapts a java.util.function.IntUnaryOperator to j$.util.function.IntUnaryOperator; applyAsInt
 * passes the value straight through to the wrapped operator.
 */
package j$;

import j$.util.function.IntUnaryOperator;

public final class $r8$wrapper$java$util$function$IntUnaryOperator$_V_WRP implements IntUnaryOperator
{
  private $r8$wrapper$java$util$function$IntUnaryOperator$_V_WRP(java.util.function.IntUnaryOperator wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Returns null for null and unwraps an opposite-direction wrapper to its j$ operator, creating a
   * new wrapper only for any other input.
   */
  public static IntUnaryOperator convert(java.util.function.IntUnaryOperator other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$IntUnaryOperator$_WRP) {
      return (($r8$wrapper$java$util$function$IntUnaryOperator$_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$IntUnaryOperator$_V_WRP(other);
  }

  final java.util.function.IntUnaryOperator wrappedValue;

  public int applyAsInt(int value)
  {
    return wrappedValue.applyAsInt(value);
  }
}
