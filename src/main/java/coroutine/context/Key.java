package coroutine.context;

/**
 * Key of a context element; an element replaces another with an equal key.
 */
public interface Key {
}
