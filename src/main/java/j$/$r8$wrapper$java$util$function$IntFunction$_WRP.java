/*
 * Lets a j$.util.function.IntFunction be used as a java.util.function.IntFunction, delegating
 * apply with the int argument unchanged.
 */
package j$;

import java.util.function.IntFunction;

public final class $r8$wrapper$java$util$function$IntFunction$_WRP implements IntFunction
{
  private $r8$wrapper$java$util$function$IntFunction$_WRP(j$.util.function.IntFunction wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Unwraps an opposite-direction wrapper rather than nesting, so a function's round trip through
   * both convert methods gives back the same instance; null passes through as null.
   */
  public static IntFunction convert(j$.util.function.IntFunction other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$IntFunction$_V_WRP) {
      return (($r8$wrapper$java$util$function$IntFunction$_V_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$IntFunction$_WRP(other);
  }

  final j$.util.function.IntFunction wrappedValue;

  @Override
  public Object apply(int value)
  {
    return wrappedValue.apply(value);
  }
}
