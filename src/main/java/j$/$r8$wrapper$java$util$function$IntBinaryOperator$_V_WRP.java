/*
 * Adapts a java.util.function.IntBinaryOperator to the j$.util.function.IntBinaryOperator
 * interface by forwarding applyAsInt to the wrapped operator.
 */
package j$;

import j$.util.function.IntBinaryOperator;

public final class $r8$wrapper$java$util$function$IntBinaryOperator$_V_WRP implements IntBinaryOperator
{
  private $r8$wrapper$java$util$function$IntBinaryOperator$_V_WRP(java.util.function.IntBinaryOperator wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Null maps to null. An object that already wraps a j$ operator in the other direction is
   * unwrapped, so converting back and forth returns the original instead of stacking wrappers.
   */
  public static IntBinaryOperator convert(java.util.function.IntBinaryOperator other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$IntBinaryOperator$_WRP) {
      return (($r8$wrapper$java$util$function$IntBinaryOperator$_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$IntBinaryOperator$_V_WRP(other);
  }

  final java.util.function.IntBinaryOperator wrappedValue;

  @Override
  public int applyAsInt(int left, int right)
  {
    return wrappedValue.applyAsInt(left, right);
  }
}
