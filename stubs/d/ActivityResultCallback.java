package d;

/**
 * Stand-in for AndroidX's activity result callback: receives what the launched request answered.
 */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
