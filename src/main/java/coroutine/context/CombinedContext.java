/*
 * Holds a coroutine context as a left-leaning chain of pairs. Lookup and removal check the newest
 * element first and fall back to the older chain, while fold walks from oldest to newest.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * A context of two or more elements: left holds the older ones, element the newest.
 */
public final class CombinedContext implements CoroutineContext {
    private final CoroutineContext left;
    private final Element element;

    public CombinedContext(CoroutineContext left, Element element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public final Element get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The newest element is checked first, so the lookup recurses into left only on a miss.
        Element found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        // An unchanged left returns this to keep identity, and a left emptied by removal collapses
        // to the lone element: (A, B) minus A's key gives B itself.
        return newLeft == EmptyContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        // Each element of the other context is added onto this in turn, oldest first, because fold
        // visits them in that order.
        return coroutineContext == EmptyContext.INSTANCE ? this : (CoroutineContext) coroutineContext.fold(this, new CombiningOperation(1));
    }

    @Override
    public final String toString() {
        return "[" + fold("", new CombiningOperation(0)) + "]";
    }
}
