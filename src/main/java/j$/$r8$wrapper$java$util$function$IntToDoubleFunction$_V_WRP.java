/*
 * Holds a java.util.function.IntToDoubleFunction and exposes its applyAsDouble, without
 * implementing any interface itself.
 */
package j$;

import java.util.function.IntToDoubleFunction;

public final class $r8$wrapper$java$util$function$IntToDoubleFunction$_V_WRP
{
  private $r8$wrapper$java$util$function$IntToDoubleFunction$_V_WRP(IntToDoubleFunction wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Null returns null. A $r8$wrapper$java$util$function$IntToDoubleFunction$_WRP yields the holder
   * stored in its field, so that holder is reused instead of a new one being made.
   */
  public static $r8$wrapper$java$util$function$IntToDoubleFunction$_V_WRP convert(IntToDoubleFunction other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$IntToDoubleFunction$_WRP) {
      return (($r8$wrapper$java$util$function$IntToDoubleFunction$_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$IntToDoubleFunction$_V_WRP(other);
  }

  /**
   * Read directly by the opposite wrapper when it is called.
   */
  final IntToDoubleFunction wrappedValue;

  public double applyAsDouble(int value)
  {
    return wrappedValue.applyAsDouble(value);
  }
}
