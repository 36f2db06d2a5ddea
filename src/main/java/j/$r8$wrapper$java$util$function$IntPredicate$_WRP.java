package j$;

import java.util.function.IntPredicate;

public final class $r8$wrapper$java$util$function$IntPredicate$_WRP implements IntPredicate
{
  private $r8$wrapper$java$util$function$IntPredicate$_WRP(j$.util.function.IntPredicate wrappedValue) {
    this.wrappedValue = wrappedValue;
  }

  public static IntPredicate convert(j$.util.function.IntPredicate other) {
    if (other == null) {
      return null;
    }

    if (other instanceof $r8$wrapper$java$util$function$IntPredicate$_V_WRP) {
      return (($r8$wrapper$java$util$function$IntPredicate$_V_WRP)other).wrappedValue;
    }

    return new $r8$wrapper$java$util$function$IntPredicate$_WRP(other);
  }

  final j$.util.function.IntPredicate wrappedValue;

  @Override
  public IntPredicate and(IntPredicate other)
  {
    j$.util.function.IntPredicate otherChain = $r8$wrapper$java$util$function$IntPredicate$_V_WRP.convert(other);
    return convert($r8$wrapper$java$util$function$IntPredicate$_V_WRP.convert((($r8$wrapper$java$util$function$IntPredicate$_V_WRP)wrappedValue).wrappedValue.and(convert(otherChain))));
  }

  @Override
  public IntPredicate negate() 
  {
    return convert($r8$wrapper$java$util$function$IntPredicate$_V_WRP.convert((($r8$wrapper$java$util$function$IntPredicate$_V_WRP)wrappedValue).wrappedValue.negate()));
  }

  @Override
  public IntPredicate or(IntPredicate other)
  {
    j$.util.function.IntPredicate otherChain = $r8$wrapper$java$util$function$IntPredicate$_V_WRP.convert(other);
    return convert($r8$wrapper$java$util$function$IntPredicate$_V_WRP.convert((($r8$wrapper$java$util$function$IntPredicate$_V_WRP)wrappedValue).wrappedValue.or(convert(otherChain))));
  }

  @Override
  public boolean test(int value)
  {
    return (($r8$wrapper$java$util$function$IntPredicate$_V_WRP)wrappedValue).wrappedValue.test(value);
  }
}
