/*
 * Adapts a library BaseStream to the platform's java.util.stream.BaseStream, forwarding each call
 * to the held library stream. The platform iterator, parallel and sequential map to iterator_2,
 * parallel_2 and sequential_2. Streams returned by the library go back through convert, so
 * platform callers keep the platform type.
 */
package j$;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.stream.BaseStream;

/**
 * Exposes a library {@link j$.util.stream.BaseStream} through the platform's {@link
 * BaseStream} interface.
 */
public final class $r8$wrapper$java$util$stream$BaseStream$_WRP implements BaseStream {
    final j$.util.stream.BaseStream wrappedValue;

    private $r8$wrapper$java$util$stream$BaseStream$_WRP(j$.util.stream.BaseStream object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static BaseStream convert(
            j$.util.stream.BaseStream object) {
        if (object == null) {
            return null;
        }
        // A _V_WRP already holds a platform stream, so unwrapping returns it directly rather than
        // nesting adapters.
        if (object instanceof $r8$wrapper$java$util$stream$BaseStream$_V_WRP) {
            return (($r8$wrapper$java$util$stream$BaseStream$_V_WRP) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$stream$BaseStream$_WRP(object);
    }

    @Override
    public void close() {
        wrappedValue.close();
    }

    @Override
    public boolean isParallel() {
        return wrappedValue.isParallel();
    }

    @Override
    public Iterator iterator() {
        // The library's iterator_2 supplies the platform iterator, and the Iterator crosses
        // unchanged because both sides use java.util.Iterator.
        return wrappedValue.iterator_2();
    }

    @Override
    public BaseStream onClose(Runnable runnable) {
        // The Runnable is passed across as is, since both interfaces take java.lang.Runnable.
        return convert(wrappedValue.onClose(runnable));
    }

    @Override
    public BaseStream parallel() {
        return convert(wrappedValue.parallel_2());
    }

    @Override
    public BaseStream sequential() {
        return convert(wrappedValue.sequential_2());
    }

    @Override
    public Spliterator spliterator() {
        // The library Spliterator is converted to the platform Spliterator that this interface
        // returns.
        return $r8$wrapper$java$util$Spliterator$_WRP.convert(wrappedValue.spliterator());
    }

    @Override
    public BaseStream unordered() {
        return convert(wrappedValue.unordered());
    }
}
