/*
 * Implements java.util.function.LongToDoubleFunction by reaching through the held holder to the
 * java function inside it.
 */
package j$;

import java.util.function.LongToDoubleFunction;

public final class $r8$wrapper$java$util$function$LongToDoubleFunction$_WRP implements LongToDoubleFunction
{
  $r8$wrapper$java$util$function$LongToDoubleFunction$_V_WRP wrappedValue; // package-protected

  @Override
  public double applyAsDouble(long value)
  {
    return wrappedValue.wrappedValue.applyAsDouble(value);
  }
}
