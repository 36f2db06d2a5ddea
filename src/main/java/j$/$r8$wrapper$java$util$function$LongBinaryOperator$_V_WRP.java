/*
 * Adapts a java.util.function.LongBinaryOperator to j$.util.function.LongBinaryOperator,
 * forwarding both long operands in order to the wrapped operator.
 */
package j$;

import j$.util.function.LongBinaryOperator;

public final class $r8$wrapper$java$util$function$LongBinaryOperator$_V_WRP implements LongBinaryOperator
{
  private $r8$wrapper$java$util$function$LongBinaryOperator$_V_WRP(java.util.function.LongBinaryOperator wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Null gives null. An opposite-direction wrapper returns the j$ operator it holds, so converting
   * an operator there and back yields the same object; other inputs are wrapped.
   */
  public static LongBinaryOperator convert(java.util.function.LongBinaryOperator other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$LongBinaryOperator$_WRP) {
      return (($r8$wrapper$java$util$function$LongBinaryOperator$_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$LongBinaryOperator$_V_WRP(other);
  }

  final java.util.function.LongBinaryOperator wrappedValue;

  @Override
  public long applyAsLong(long left, long right)
  {
    return wrappedValue.applyAsLong(left, right);
  }
}
