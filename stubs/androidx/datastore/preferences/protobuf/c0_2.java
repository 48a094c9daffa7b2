package androidx.datastore.preferences.protobuf;

import android.content.Context;

import coroutine.context.CoroutineContext;
import coroutine.context.Element;
import coroutine.context.EmptyContext;
import coroutine.context.Key;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for shrunk helpers merged into one class: AndroidX's permission check, and Kotlin's
 * get and minusKey of a single context element.
 */
public final class c0_2 {
    public static int d(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static Element H(Element element, Key key) {
        return Intrinsics.areEqual(element.getKey(), key) ? element : null;
    }

    public static CoroutineContext S(Element element, Key key) {
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
    }
}
