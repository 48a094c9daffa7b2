package coroutine.context;

/**
 * The element found under InterceptorKey; plus keeps it outermost in a context.
 */
public interface ContinuationInterceptor extends Element {
}
