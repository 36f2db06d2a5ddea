/*
 * Lets a j$.util.function.UnaryOperator be passed where a java.util.function.UnaryOperator is
 * expected. apply forwards the object unchanged. andThen and compose convert the java Function
 * argument into its j$ form, combine it with the held operator, and convert the combined result
 * back to a java Function.
 */
package j$;

import java.util.function.Function;
import java.util.function.UnaryOperator;

public final class $r8$wrapper$java$util$function$UnaryOperator$_WRP implements UnaryOperator {
    /**
     * Must be assigned before any call, since every method dereferences it.
     */
    j$.util.function.UnaryOperator wrappedValue;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return $r8$wrapper$java$util$function$Function$_WRP.convert(this.wrappedValue.andThen($r8$wrapper$java$util$function$Function$_V_WRP.convert(function)));
    }

    @Override // java.util.function.Function
    public Object apply(Object obj) {
        return this.wrappedValue.apply(obj);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return $r8$wrapper$java$util$function$Function$_WRP.convert(this.wrappedValue.compose($r8$wrapper$java$util$function$Function$_V_WRP.convert(function)));
    }

}
