/*
 * Holds a java.util.function.LongToDoubleFunction and exposes its applyAsDouble, without
 * implementing any interface of its own.
 */
package j$;

import java.util.function.LongToDoubleFunction;

public final class $r8$wrapper$java$util$function$LongToDoubleFunction$_V_WRP
{
  private $r8$wrapper$java$util$function$LongToDoubleFunction$_V_WRP(LongToDoubleFunction wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Null returns null. A $r8$wrapper$java$util$function$LongToDoubleFunction$_WRP yields the
   * holder in its field, reusing it rather than creating another.
   */
  public static $r8$wrapper$java$util$function$LongToDoubleFunction$_V_WRP convert(LongToDoubleFunction other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$LongToDoubleFunction$_WRP) {
      return (($r8$wrapper$java$util$function$LongToDoubleFunction$_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$LongToDoubleFunction$_V_WRP(other);
  }

  /**
   * Read directly by the opposite wrapper when it is called.
   */
  final LongToDoubleFunction wrappedValue;

  public double applyAsDouble(long value)
  {
    return wrappedValue.applyAsDouble(value);
  }
}
