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
    public CoroutineContext minusKey(Key key2) {
        return c0_2.S(this, key2);
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        return operation.invoke(obj, this);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public Element get(Key key2) {
        return c0_2.H(this, key2);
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
