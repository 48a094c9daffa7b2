package coroutine.context;

import androidx.datastore.preferences.protobuf.c0_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for single elements: the element acts as a context that holds only itself, so fold runs the
 * operation once with this element.
 */
public abstract class AbstractElement implements Element {
    public final Key key;

    public AbstractElement(Key key) {
        this.key = key;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return c0_2.S(this, key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public Element get(Key key) {
        return c0_2.H(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        if (coroutineContext == EmptyContext.INSTANCE) {
            return this;
        }
        // Each element of the argument replaces any element here with the same key, because the
        // argument is folded onto this one.
        return (CoroutineContext) coroutineContext.fold(this, new CombiningOperation(1));
    }
}
