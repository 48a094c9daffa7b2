package coroutine.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two-argument step used by fold. The int chosen at construction picks which step runs.
 */
public final class CombiningOperation implements Function2 {
    public final int operation;

    public CombiningOperation(int operation) {
        this.operation = operation;
    }

    @Override
    public final Object invoke(Object accumulated, Object next) {
        // 0 joins element texts for toString; any other value merges contexts for plus
        switch (operation) {
            case 0:
                {
                    String acc = (String) accumulated;
                    Element element = (Element) next;
                    Intrinsics.checkNotNullParameter(acc, "acc");
                    Intrinsics.checkNotNullParameter(element, "element");
                    // Example: "" then A gives "A", then B gives "A, B". No separator goes before
                    // the first element.
                    return acc.length() == 0 ? element.toString() : acc + ", " + element;
                }
            default:
                {
                    CoroutineContext coroutineContext = (CoroutineContext) accumulated;
                    Element element = (Element) next;
                    Intrinsics.checkNotNullParameter(coroutineContext, "acc");
                    Intrinsics.checkNotNullParameter(element, "element");
                    // Any earlier element with the same key is dropped first, so the newer element
                    // wins.
                    CoroutineContext remaining = coroutineContext.minusKey(element.getKey());
                    // If nothing else is left, the element alone is the result, with no wrapper.
                    if (remaining == EmptyContext.INSTANCE) {
                        return element;
                    }
                    // Keep the interceptor as the outermost element
                    ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) remaining.get(InterceptorKey.INSTANCE);
                    if (continuationInterceptor == null) {
                        return new CombinedContext(remaining, element);
                    }
                    CoroutineContext withoutInterceptor = remaining.minusKey(InterceptorKey.INSTANCE);
                    // The interceptor is always passed last, whether or not other elements remain.
                    return withoutInterceptor == EmptyContext.INSTANCE ? new CombinedContext(element, continuationInterceptor) : new CombinedContext(new CombinedContext(withoutInterceptor, element), continuationInterceptor);
                }
        }
    }
}
