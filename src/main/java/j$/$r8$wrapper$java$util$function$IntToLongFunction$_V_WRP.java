/*
 * Adapts a java.util.function.IntToLongFunction to j$.util.function.IntToLongFunction, forwarding
 * applyAsLong with the int argument and returning the long unchanged.
 */
package j$;

import j$.util.function.IntToLongFunction;

public final class $r8$wrapper$java$util$function$IntToLongFunction$_V_WRP implements IntToLongFunction
{
  private $r8$wrapper$java$util$function$IntToLongFunction$_V_WRP(java.util.function.IntToLongFunction wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Null stays null, and an opposite-direction wrapper is unwrapped to its j$ function, so
   * converting a value back and forth does not nest wrappers.
   */
  public static IntToLongFunction convert(java.util.function.IntToLongFunction other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$IntToLongFunction$_WRP) {
      return (($r8$wrapper$java$util$function$IntToLongFunction$_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$IntToLongFunction$_V_WRP(other);
  }

  final java.util.function.IntToLongFunction wrappedValue;

  @Override
  public long applyAsLong(int value)
  {
    return wrappedValue.applyAsLong(value);
  }
}
