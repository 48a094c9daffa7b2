package coroutine.context;

/**
 * Shared key used to find and remove the continuation interceptor.
 */
public final class InterceptorKey implements Key {
    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
