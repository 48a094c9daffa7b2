package coroutine.context;

/**
 * A single element of a context, itself a context that holds only itself.
 */
public interface Element extends CoroutineContext {
    Key getKey();
}
