/*
 * Adapts a platform BaseStream to the library's BaseStream by forwarding every call to the held
 * stream. Streams returned by onClose, parallel, sequential and unordered go back through convert,
 * so callers keep seeing the library type. Spliterators are converted by their own wrapper class,
 * while the Iterator and the java.lang Runnable pass through unchanged.
 */
package j$;

import j$.util.Spliterator;
import j$.util.stream.BaseStream;

import java.util.Iterator;

/**
 * Exposes a platform {@link java.util.stream.BaseStream} through the library's {@link
 * BaseStream} interface.
 */
public final class $r8$wrapper$java$util$stream$BaseStream$_V_WRP implements BaseStream {
    final java.util.stream.BaseStream wrappedValue;

    private $r8$wrapper$java$util$stream$BaseStream$_V_WRP(java.util.stream.BaseStream object) {
        wrappedValue = object;
    }

    // Unwraps an existing wrapper instead of wrapping it a second time.
    public static BaseStream convert(
            java.util.stream.BaseStream object) {
        if (object == null) {
            return null;
        }
        // A _WRP already holds a library stream, so that object is returned directly rather than
        // being wrapped again.
        if (object instanceof $r8$wrapper$java$util$stream$BaseStream$_WRP) {
            return (($r8$wrapper$java$util$stream$BaseStream$_WRP) object).wrappedValue;
        }
        return new $r8$wrapper$java$util$stream$BaseStream$_V_WRP(object);
    }

    @Override
    public void close() {
        wrappedValue.close();
    }

    @Override
    public boolean isParallel() {
        return wrappedValue.isParallel();
    }

    /**
     * The library's iterator_2 is served by the platform's iterator, and the Iterator is returned
     * as is.
     */
    @Override
    public Iterator iterator_2() {
        return wrappedValue.iterator();
    }

    @Override
    public BaseStream onClose(Runnable runnable) {
        // The platform call returns a platform stream, so convert builds a new adapter around it
        // unless it is a _WRP.
        return convert(wrappedValue.onClose(runnable));
    }

    @Override
    public BaseStream parallel_2() {
        return convert(wrappedValue.parallel());
    }

    @Override
    public BaseStream sequential_2() {
        return convert(wrappedValue.sequential());
    }

    @Override
    public Spliterator spliterator() {
        // The platform Spliterator must be converted, since the library method returns the library
        // Spliterator type.
        return $r8$wrapper$java$util$Spliterator$_V_WRP.convert(wrappedValue.spliterator());
    }

    @Override
    public BaseStream unordered() {
        return convert(wrappedValue.unordered());
    }
}
