package coroutine.context;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {

    CoroutineContext minusKey(Key key);

    Object fold(Object initial, Function2 operation);

    Element get(Key key);

    /**
     * Elements of the argument replace elements here that have equal keys.
     */
    CoroutineContext plus(CoroutineContext coroutineContext);
}
