package j1;

/**
 * Stand-in for the shrunk Kotlin two-argument function type.
 */
public interface p_2 {
    Object e(Object first, Object second);
}
