/*
 * Presents a j$.util.function.DoubleUnaryOperator as a java.util.function.DoubleUnaryOperator.
 * applyAsDouble forwards directly; andThen and compose convert their java.util argument to j$
 * form, let the held operator do the composing, and wrap the result with convert. A
 * $r8$wrapper$java$util$function$DoubleUnaryOperator$_V_WRP passed to convert is unwrapped rather
 * than wrapped again.
 */
package j$;

import java.util.function.DoubleUnaryOperator;

public final class $r8$wrapper$java$util$function$DoubleUnaryOperator$_WRP implements DoubleUnaryOperator {
    final j$.util.function.DoubleUnaryOperator wrappedValue;

    /**
     * The after operator is converted to the j$ type the held operator's andThen takes; the local
     * variable only aliases this.
     */
    public final DoubleUnaryOperator andThen(DoubleUnaryOperator after) {
        $r8$wrapper$java$util$function$DoubleUnaryOperator$_WRP desugarDoubleUnaryOperatorAdapter = this;
        return convert(desugarDoubleUnaryOperatorAdapter.wrappedValue.andThen($r8$wrapper$java$util$function$DoubleUnaryOperator$_V_WRP.convert(after)));
    }

    public final double applyAsDouble(double operand) {
        return this.wrappedValue.applyAsDouble(operand);
    }

    /**
     * Same steps as andThen, but the held operator's compose receives the converted before
     * operator.
     */
    public final DoubleUnaryOperator compose(DoubleUnaryOperator before) {
        $r8$wrapper$java$util$function$DoubleUnaryOperator$_WRP desugarDoubleUnaryOperatorAdapter = this;
        return convert(desugarDoubleUnaryOperatorAdapter.wrappedValue.compose($r8$wrapper$java$util$function$DoubleUnaryOperator$_V_WRP.convert(before)));
    }

    private $r8$wrapper$java$util$function$DoubleUnaryOperator$_WRP(j$.util.function.DoubleUnaryOperator doubleUnaryOperator) {
        this.wrappedValue = doubleUnaryOperator;
    }

    /**
     * Null maps to null; the private constructor leaves this method as the only way to build a
     * wrapper.
     */
    public static DoubleUnaryOperator convert(j$.util.function.DoubleUnaryOperator doubleUnaryOperator) {
        if (doubleUnaryOperator == null) {
            return null;
        }
        return doubleUnaryOperator instanceof $r8$wrapper$java$util$function$DoubleUnaryOperator$_V_WRP ? (($r8$wrapper$java$util$function$DoubleUnaryOperator$_V_WRP) doubleUnaryOperator).wrappedValue : new $r8$wrapper$java$util$function$DoubleUnaryOperator$_WRP(doubleUnaryOperator);
    }
}
