/*
 * Checks context composition with three keyed, named elements and an interceptor, reading each
 * result through toString, which lists elements oldest first. It covers plus replacing an element
 * with an equal key, the interceptor staying last, and minusKey shrinking a chain to a single
 * element and then to EmptyContext.
 */
package coroutine.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CoroutineContextTest {
    private static final Key KEY_A = new Key() {};
    private static final Key KEY_B = new Key() {};
    private static final Key KEY_C = new Key() {};

    /**
     * toString returns the name, so contexts print as, for example, [A, B].
     */
    private static class Named extends AbstractElement {
        private final String name;

        Named(Key key, String name) {
            super(key);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private static final class Interceptor extends Named implements ContinuationInterceptor {
        Interceptor() {
            super(InterceptorKey.INSTANCE, "I");
        }
    }

    private final Named a = new Named(KEY_A, "A");
    private final Named b = new Named(KEY_B, "B");
    private final Named c = new Named(KEY_C, "C");

    @Test
    public void plusGetAndToString() {
        CoroutineContext context = a.plus(b);
        assertEquals("[A, B]", context.toString());
        assertSame(b, context.get(KEY_B));
        assertNull(context.get(KEY_C));
        assertSame(context, context.plus(EmptyContext.INSTANCE));

        Named newerA = new Named(KEY_A, "A2");
        CoroutineContext replaced = context.plus(newerA);
        // Adding A2 removes A and appends A2 as the newest element, so B now comes first.
        assertEquals("[B, A2]", replaced.toString());
        assertSame(newerA, replaced.get(KEY_A));
        assertEquals("[A, B, C]", a.plus(b.plus(c)).toString());
    }

    @Test
    public void interceptorStaysOutermost() {
        Interceptor interceptor = new Interceptor();
        // The interceptor ends up last whichever side it was added on.
        assertEquals("[A, I]", interceptor.plus(a).toString());
        assertEquals("[A, B, I]", interceptor.plus(a).plus(b).toString());
        assertEquals("[A, B, I]", a.plus(interceptor).plus(b).toString());
        assertSame(interceptor, a.plus(interceptor).plus(b).get(InterceptorKey.INSTANCE));
    }

    @Test
    public void minusKeyDownToEmpty() {
        CoroutineContext context = a.plus(b).plus(c);
        // Removing a key that no element has returns the very same context.
        assertSame(context, context.minusKey(new Key() {}));
        CoroutineContext withoutB = context.minusKey(KEY_B);
        assertEquals("[A, C]", withoutB.toString());
        CoroutineContext onlyC = withoutB.minusKey(KEY_A);
        // Removing A from (A, C) leaves the element C itself rather than a wrapper.
        assertSame(c, onlyC);
        assertSame(EmptyContext.INSTANCE, onlyC.minusKey(KEY_C));
    }
}
