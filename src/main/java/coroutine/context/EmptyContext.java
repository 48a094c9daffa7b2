package coroutine.context;

import j1.p_2;

import java.io.Serializable;

import k1.h_2;

/**
 * Shared empty context. plus returns the other context unchanged, and fold returns the initial
 * value without calling the operation.
 */
public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final CoroutineContext minusKey(Key key) {
        h_2.e(key, "key");
        return this;
    }

    @Override
    public final Object fold(Object obj, p_2 operation) {
        return obj;
    }

    @Override
    public final Element get(Key key) {
        h_2.e(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        h_2.e(coroutineContext, "context");
        return coroutineContext;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
