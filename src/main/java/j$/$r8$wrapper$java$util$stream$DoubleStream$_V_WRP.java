/*
 * Presents a java.util.stream.DoubleStream as a j$.util.stream.DoubleStream by holding the java
 * stream and forwarding each call to it. Functional arguments go the other way: each j$ lambda is
 * passed through its matching _WRP.convert before the java stream sees it. Results come back
 * through the matching converter. Intermediate operations return a fresh j$ view through convert.
 * Terminal results such as optionals, statistics, iterators and spliterators are converted into j$
 * types. Primitives, arrays and Runnable pass unchanged. Laziness, single use and closing all
 * belong to the wrapped stream.
 */
package j$;

import j$.time.Clock$OffsetClock_$$ExternalSynthetic0;
import j$.util.DoubleSummaryStatistics;
import j$.util.DoubleSummaryStatisticsConversions;
import j$.util.OptionalDouble;
import j$.util.PrimitiveIterator;
import j$.util.Spliterator;
import j$.util.function.BiConsumer;
import j$.util.function.DoubleBinaryOperator;
import j$.util.function.DoubleConsumer;
import j$.util.function.DoubleFunction;
import j$.util.function.DoublePredicate;
import j$.util.function.DoubleToIntFunction;
import j$.util.function.DoubleToLongFunction;
import j$.util.function.DoubleUnaryOperator;
import j$.util.function.ObjDoubleConsumer;
import j$.util.function.Supplier;
import j$.util.stream.DoubleStream;
import j$.util.stream.IntStream;
import j$.util.stream.LongStream;
import j$.util.stream.Stream;

import java.util.Iterator;
import java.util.stream.BaseStream;

public final class $r8$wrapper$java$util$stream$DoubleStream$_V_WRP implements DoubleStream {
    /**
     * The java stream that every method delegates to; set once in the constructor and never
     * replaced.
     */
    final java.util.stream.DoubleStream wrappedValue;

    /**
     * Private, so instances come only from convert, which first tries to avoid wrapping at all.
     */
    private $r8$wrapper$java$util$stream$DoubleStream$_V_WRP(java.util.stream.DoubleStream wrappedValue) {
        this.wrappedValue = wrappedValue;
    }

    /**
     * Returns the j$ view of a java DoubleStream: null stays null, a
     * $r8$wrapper$java$util$stream$DoubleStream$_WRP gives back the j$ stream it already holds,
     * and anything else gets a new wrapper.
     */
    public static DoubleStream convert(java.util.stream.DoubleStream wrapped) {
        if (wrapped == null) {
            return null;
        }
        // Unwrapping keeps round trips flat: a j$ stream turned into a java stream and back is the
        // same object again, not a wrapper around a wrapper.
        if (wrapped instanceof $r8$wrapper$java$util$stream$DoubleStream$_WRP) {
            return (($r8$wrapper$java$util$stream$DoubleStream$_WRP) wrapped).wrappedValue;
        }
        return new $r8$wrapper$java$util$stream$DoubleStream$_V_WRP(wrapped);
    }

    /**
     * The predicate is converted so the java stream can call it; short-circuiting follows the
     * wrapped stream.
     */
    @Override // j$.util.stream.DoubleStream
    public boolean allMatch(DoublePredicate doublePredicate) {
        return this.wrappedValue.allMatch($r8$wrapper$java$util$function$DoublePredicate$_WRP.convert(doublePredicate));
    }

    @Override // j$.util.stream.DoubleStream
    public boolean anyMatch(DoublePredicate doublePredicate) {
        return this.wrappedValue.anyMatch($r8$wrapper$java$util$function$DoublePredicate$_WRP.convert(doublePredicate));
    }

    /**
     * The java OptionalDouble is converted into the j$ OptionalDouble the interface declares; an
     * empty stream gives an empty optional.
     */
    @Override // j$.util.stream.DoubleStream
    public OptionalDouble average() {
        return Clock$OffsetClock_$$ExternalSynthetic0.convert(this.wrappedValue.average());
    }

    @Override // j$.util.stream.DoubleStream
    public Stream boxed() {
        return $r8$wrapper$java$util$stream$Stream$_V_WRP.convert(this.wrappedValue.boxed());
    }

    /**
     * Runs the close handlers of the wrapped stream, including any registered through onClose on
     * this view.
     */
    @Override // j$.util.stream.DoubleStream, j$.util.stream.BaseStream
    public void close() {
        this.wrappedValue.close();
    }

    /**
     * Each of the three callbacks is converted separately; the container made by the supplier is
     * returned as is.
     */
    @Override // j$.util.stream.DoubleStream
    public Object collect(Supplier supplier, ObjDoubleConsumer objDoubleConsumer, BiConsumer biConsumer) {
        return this.wrappedValue.collect($r8$wrapper$java$util$function$Supplier$_WRP.convert(supplier), $r8$wrapper$java$util$function$ObjDoubleConsumer$_WRP.convert(objDoubleConsumer), $r8$wrapper$java$util$function$BiConsumer$_WRP.convert(biConsumer));
    }

    /**
     * Primitive results like this count need no conversion.
     */
    @Override // j$.util.stream.DoubleStream
    public long count() {
        return this.wrappedValue.count();
    }

    /**
     * Intermediate operations return convert of the java result, so a chain stays in j$ types and
     * each next call delegates to the new java stream.
     */
    @Override // j$.util.stream.DoubleStream
    public DoubleStream distinct() {
        return convert(this.wrappedValue.distinct());
    }

    @Override // j$.util.stream.DoubleStream
    public DoubleStream filter(DoublePredicate doublePredicate) {
        return convert(this.wrappedValue.filter($r8$wrapper$java$util$function$DoublePredicate$_WRP.convert(doublePredicate)));
    }

    @Override // j$.util.stream.DoubleStream
    public OptionalDouble findAny() {
        return Clock$OffsetClock_$$ExternalSynthetic0.convert(this.wrappedValue.findAny());
    }

    @Override // j$.util.stream.DoubleStream
    public OptionalDouble findFirst() {
        return Clock$OffsetClock_$$ExternalSynthetic0.convert(this.wrappedValue.findFirst());
    }

    @Override // j$.util.stream.DoubleStream
    public DoubleStream flatMap(DoubleFunction doubleFunction) {
        return convert(this.wrappedValue.flatMap($r8$wrapper$java$util$function$DoubleFunction$_WRP.convert(doubleFunction)));
    }

    @Override // j$.util.stream.DoubleStream
    public void forEach(DoubleConsumer doubleConsumer) {
        this.wrappedValue.forEach($r8$wrapper$java$util$function$DoubleConsumer$_WRP.convert(doubleConsumer));
    }

    @Override // j$.util.stream.DoubleStream
    public void forEachOrdered(DoubleConsumer doubleConsumer) {
        this.wrappedValue.forEachOrdered($r8$wrapper$java$util$function$DoubleConsumer$_WRP.convert(doubleConsumer));
    }

    @Override // j$.util.stream.DoubleStream, j$.util.stream.BaseStream
    public boolean isParallel() {
        return this.wrappedValue.isParallel();
    }

    /**
     * The java PrimitiveIterator.OfDouble is wrapped into the j$ one so callers get j$ nextDouble
     * and forEachRemaining signatures.
     */
    @Override // j$.util.stream.DoubleStream, j$.util.stream.BaseStream
    public PrimitiveIterator.OfDouble iterator() {
        return $r8$wrapper$java$util$PrimitiveIterator$OfDouble$_V_WRP.convert(this.wrappedValue.iterator());
    }

    /**
     * Fills the generic BaseStream iterator slot; the cast picks the BaseStream method, and its
     * java.util.Iterator is returned without wrapping.
     */
    @Override // j$.util.stream.BaseStream
    public Iterator iterator_2() {
        return ((BaseStream) this.wrappedValue).iterator();
    }

    /**
     * The count goes straight to the java stream, which throws IllegalArgumentException for a
     * negative value.
     */
    @Override // j$.util.stream.DoubleStream
    public DoubleStream limit(long j) {
        return convert(this.wrappedValue.limit(j));
    }

    @Override // j$.util.stream.DoubleStream
    public DoubleStream map(DoubleUnaryOperator doubleUnaryOperator) {
        return convert(this.wrappedValue.map($r8$wrapper$java$util$function$DoubleUnaryOperator$_WRP.convert(doubleUnaryOperator)));
    }

    /**
     * A change of element type goes through that type's own _V_WRP.convert, so a java IntStream
     * comes back as a j$ IntStream.
     */
    @Override // j$.util.stream.DoubleStream
    public IntStream mapToInt(DoubleToIntFunction doubleToIntFunction) {
        return $r8$wrapper$java$util$stream$IntStream$_V_WRP.convert(this.wrappedValue.mapToInt($r8$wrapper$java$util$function$DoubleToIntFunction$_WRP.convert(doubleToIntFunction)));
    }
    
    @Override // j$.util.stream.DoubleStream
    public LongStream mapToLong(DoubleToLongFunction doubleToLongFunction) {
        return $r8$wrapper$java$util$stream$LongStream$_V_WRP.convert(this.wrappedValue.mapToLong($r8$wrapper$java$util$function$DoubleToLongFunction$_WRP.convert(doubleToLongFunction)));
    }

    @Override // j$.util.stream.DoubleStream
    public Stream mapToObj(DoubleFunction doubleFunction) {
        return $r8$wrapper$java$util$stream$Stream$_V_WRP.convert(this.wrappedValue.mapToObj($r8$wrapper$java$util$function$DoubleFunction$_WRP.convert(doubleFunction)));
    }

    @Override // j$.util.stream.DoubleStream
    public OptionalDouble max() {
        return Clock$OffsetClock_$$ExternalSynthetic0.convert(this.wrappedValue.max());
    }

    @Override // j$.util.stream.DoubleStream
    public OptionalDouble min() {
        return Clock$OffsetClock_$$ExternalSynthetic0.convert(this.wrappedValue.min());
    }

    @Override // j$.util.stream.DoubleStream
    public boolean noneMatch(DoublePredicate doublePredicate) {
        return this.wrappedValue.noneMatch($r8$wrapper$java$util$function$DoublePredicate$_WRP.convert(doublePredicate));
    }

    /**
     * Runnable is a java.lang type shared by both sides, so it passes unchanged. The result is
     * wrapped as a generic j$ BaseStream because that is the declared return type.
     */
    @Override // j$.util.stream.DoubleStream, j$.util.stream.BaseStream
    public j$.util.stream.BaseStream onClose(Runnable runnable) {
        return $r8$wrapper$java$util$stream$BaseStream$_V_WRP.convert(this.wrappedValue.onClose(runnable));
    }

    /**
     * Generic counterpart of parallel: the cast calls the BaseStream method and the result is
     * wrapped as a BaseStream, whereas parallel keeps the DoubleStream type through convert.
     */
    @Override // j$.util.stream.BaseStream
    public j$.util.stream.BaseStream parallel_2() {
        return $r8$wrapper$java$util$stream$BaseStream$_V_WRP.convert(((BaseStream) this.wrappedValue).parallel());
    }

    @Override // j$.util.stream.DoubleStream, j$.util.stream.BaseStream
    public DoubleStream parallel() {
        return convert(this.wrappedValue.parallel());
    }

    @Override // j$.util.stream.DoubleStream
    public DoubleStream peek(DoubleConsumer doubleConsumer) {
        return convert(this.wrappedValue.peek($r8$wrapper$java$util$function$DoubleConsumer$_WRP.convert(doubleConsumer)));
    }

    /**
     * The identity value passes unchanged and only the operator is converted. For an empty stream
     * the identity is returned.
     */
    @Override // j$.util.stream.DoubleStream
    public double reduce(double d, DoubleBinaryOperator doubleBinaryOperator) {
        return this.wrappedValue.reduce(d, $r8$wrapper$java$util$function$DoubleBinaryOperator$_WRP.convert(doubleBinaryOperator));
    }

    @Override // j$.util.stream.DoubleStream
    public OptionalDouble reduce(DoubleBinaryOperator doubleBinaryOperator) {
        return Clock$OffsetClock_$$ExternalSynthetic0.convert(this.wrappedValue.reduce($r8$wrapper$java$util$function$DoubleBinaryOperator$_WRP.convert(doubleBinaryOperator)));
    }

    /**
     * Same split as parallel_2: this returns a BaseStream view, while sequential returns a
     * DoubleStream view.
     */
    @Override // j$.util.stream.BaseStream
    public j$.util.stream.BaseStream sequential_2() {
        return $r8$wrapper$java$util$stream$BaseStream$_V_WRP.convert(((BaseStream) this.wrappedValue).sequential());
    }

    @Override // j$.util.stream.DoubleStream, j$.util.stream.BaseStream
    public DoubleStream sequential() {
        return convert(this.wrappedValue.sequential());
    }

    @Override // j$.util.stream.DoubleStream
    public DoubleStream skip(long j) {
        return convert(this.wrappedValue.skip(j));
    }

    @Override // j$.util.stream.DoubleStream
    public DoubleStream sorted() {
        return convert(this.wrappedValue.sorted());
    }

    /**
     * Serves the DoubleStream-typed slot with a wrapped Spliterator.OfDouble. spliterator serves
     * the BaseStream slot with a generic Spliterator wrapper.
     */
    @Override // j$.util.stream.DoubleStream
    public Spliterator.OfDouble spliterator_2() {
        return $r8$wrapper$java$util$Spliterator$OfDouble$_V_WRP.convert(this.wrappedValue.spliterator());
    }

    @Override // j$.util.stream.BaseStream
    public Spliterator spliterator() {
        return $r8$wrapper$java$util$Spliterator$_V_WRP.convert(((BaseStream) this.wrappedValue).spliterator());
    }

    @Override // j$.util.stream.DoubleStream
    public double sum() {
        return this.wrappedValue.sum();
    }

    /**
     * The java statistics object is converted by DoubleSummaryStatisticsConversions into the j$
     * class the interface returns.
     */
    @Override // j$.util.stream.DoubleStream
    public DoubleSummaryStatistics summaryStatistics() {
        return DoubleSummaryStatisticsConversions.convert(this.wrappedValue.summaryStatistics());
    }

    /**
     * double[] is the same type on both sides, so the array from the java stream is returned
     * directly.
     */
    @Override // j$.util.stream.DoubleStream
    public double[] toArray() {
        return this.wrappedValue.toArray();
    }

    /**
     * As with onClose, the result is wrapped as a generic BaseStream, not through convert, so it
     * carries only BaseStream operations.
     */
    @Override // j$.util.stream.DoubleStream, j$.util.stream.BaseStream
    public j$.util.stream.BaseStream unordered() {
        return $r8$wrapper$java$util$stream$BaseStream$_V_WRP.convert(this.wrappedValue.unordered());
    }

}
