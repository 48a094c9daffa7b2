package bridge;

/**
 * Type of MainActivity's flutterBridge field, which nothing sets or calls.
 */
public interface FlutterBridge {
}
