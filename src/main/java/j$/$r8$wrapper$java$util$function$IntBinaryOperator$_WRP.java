/*
 * Adapts a j$.util.function.IntBinaryOperator to java.util.function.IntBinaryOperator, passing
 * both operands unchanged to the wrapped operator.
 */
package j$;

import java.util.function.IntBinaryOperator;

public final class $r8$wrapper$java$util$function$IntBinaryOperator$_WRP implements IntBinaryOperator
{
  private $r8$wrapper$java$util$function$IntBinaryOperator$_WRP(j$.util.function.IntBinaryOperator wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Null yields null. An instance of the opposite wrapper is unwrapped, so wrapping a java
   * operator one way and converting it back returns that same operator, not a wrapper of a
   * wrapper.
   */
  public static IntBinaryOperator convert(j$.util.function.IntBinaryOperator other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$IntBinaryOperator$_V_WRP) {
      return (($r8$wrapper$java$util$function$IntBinaryOperator$_V_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$IntBinaryOperator$_WRP(other);
  }

  final j$.util.function.IntBinaryOperator wrappedValue;

  @Override
  public int applyAsInt(int left, int right)
  {
    return wrappedValue.applyAsInt(left, right);
  }
}
