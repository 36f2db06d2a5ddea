/*
 * Lets a j$.util.function.LongFunction serve as a java.util.function.LongFunction by delegating
 * apply.
 */
package j$;

import java.util.function.LongFunction;

public final class $r8$wrapper$java$util$function$LongFunction$_WRP implements LongFunction
{
  private $r8$wrapper$java$util$function$LongFunction$_WRP(j$.util.function.LongFunction wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  /**
   * Null stays null. An instance of the opposite wrapper is opened rather than wrapped, so a
   * function passed out and back comes home as the same instance.
   */
  public static LongFunction convert(j$.util.function.LongFunction other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$LongFunction$_V_WRP) {
      return (($r8$wrapper$java$util$function$LongFunction$_V_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$LongFunction$_WRP(other);
  }

  final j$.util.function.LongFunction wrappedValue;

  @Override
  public Object apply(long value)
  {
    return wrappedValue.apply(value);
  }
}
