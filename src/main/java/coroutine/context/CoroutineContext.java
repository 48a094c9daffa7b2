package coroutine.context;

import j1.p_2;

public interface CoroutineContext {

    CoroutineContext minusKey(Key key);

    Object fold(Object obj, p_2 operation);

    Element get(Key key);

    /**
     * Elements of the argument replace elements here that have equal keys.
     */
    CoroutineContext plus(CoroutineContext coroutineContext);
}
