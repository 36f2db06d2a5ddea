/*
 * Implements java.util.function.IntToDoubleFunction by calling through the held holder to the java
 * function inside it.
 */
package j$;

import java.util.function.IntToDoubleFunction;

public final class $r8$wrapper$java$util$function$IntToDoubleFunction$_WRP implements IntToDoubleFunction
{
  $r8$wrapper$java$util$function$IntToDoubleFunction$_V_WRP wrappedValue;  // package-protected

  @Override
  public double applyAsDouble(int value)
  {
    return wrappedValue.wrappedValue.applyAsDouble(value);
  }
}
