/*
 * Adapts a j$.util.function.LongBinaryOperator to java.util.function.LongBinaryOperator,
 * forwarding applyAsLong with left and right in their given order.
 */
package j$;

import java.util.function.LongBinaryOperator;

public final class $r8$wrapper$java$util$function$LongBinaryOperator$_WRP implements LongBinaryOperator
{
  private $r8$wrapper$java$util$function$LongBinaryOperator$_WRP(j$.util.function.LongBinaryOperator wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Passes null through, unwraps an instance of the opposite wrapper to the java operator inside
   * it, and wraps anything else, so wrappers do not pile up on round trips.
   */
  public static LongBinaryOperator convert(j$.util.function.LongBinaryOperator other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$LongBinaryOperator$_V_WRP) {
      return (($r8$wrapper$java$util$function$LongBinaryOperator$_V_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$LongBinaryOperator$_WRP(other);
  }

  final j$.util.function.LongBinaryOperator wrappedValue;

  @Override
  public long applyAsLong(long left, long right)
  {
    return wrappedValue.applyAsLong(left, right);
  }
}
