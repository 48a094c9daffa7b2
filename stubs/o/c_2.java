package o;

import java.util.LinkedHashSet;

/**
 * Stand-in for AndroidX's ArraySet: a set made with a capacity.
 */
public final class c_2<E> extends LinkedHashSet<E> {
    public c_2(int capacity) {
        super(capacity);
    }
}
