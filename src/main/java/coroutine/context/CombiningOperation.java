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
    public final Object invoke(Object o, Object o1) {
        // 0 joins element texts for toString; any other value merges contexts for plus
        switch (operation) {
            case 0:
                {
                    String acc = (String) o;
                    Element element = (Element) o1;
                    Intrinsics.checkNotNullParameter(acc, "acc");
                    Intrinsics.checkNotNullParameter(element, "element");
                    // Example: "" then A gives "A", then B gives "A, B". No separator goes before
                    // the first element.
                    return acc.length() == 0 ? element.toString() : acc + ", " + element;
                }
            default:
                {
                    CoroutineContext coroutineContext = (CoroutineContext) o;
                    Element element = (Element) o1;
                    Intrinsics.checkNotNullParameter(coroutineContext, "acc");
                    Intrinsics.checkNotNullParameter(element, "element");
                    // Any earlier element with the same key is dropped first, so the newer element
                    // wins.
                    CoroutineContext minusKey = coroutineContext.minusKey(element.getKey());
                    EmptyContext emptyContext = EmptyContext.INSTANCE;
                    // If nothing else is left, the element alone is the result, with no wrapper.
                    if (minusKey == emptyContext) {
                        return element;
                    }
                    // Keep the interceptor as the outermost element
                    ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) minusKey.get(InterceptorKey.INSTANCE);
                    if (continuationInterceptor == null) {
                        return new CombinedContext(minusKey, element);
                    }
                    CoroutineContext minusKey2 = minusKey.minusKey(InterceptorKey.INSTANCE);
                    // The interceptor is always passed last, whether or not other elements remain.
                    return minusKey2 == emptyContext ? new CombinedContext(element, continuationInterceptor) : new CombinedContext(new CombinedContext(minusKey2, element), continuationInterceptor);
                }
        }
    }
}
