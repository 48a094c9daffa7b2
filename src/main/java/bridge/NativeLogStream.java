package bridge;

import S0.i_2;

import android.os.Handler;
import android.os.Looper;

/**
 * Stream handler of the native-logs event channel: hands each logged line to the Dart listener,
 * on the main thread whichever thread logged it.
 */
public final class NativeLogStream implements i_2.StreamHandler {
    public static final NativeLogStream INSTANCE = new NativeLogStream();
    private volatile i_2.EventSink events;

    public static void log(String line) {
        new Handler(Looper.getMainLooper()).post(() -> {
            i_2.EventSink sink = INSTANCE.events;
            if (sink != null) {
                sink.success(line);
            }
        });
    }

    @Override
    public final void onListen(Object arguments, i_2.EventSink events) {
        this.events = events;
    }

    @Override
    public final void onCancel(Object arguments) {
        this.events = null;
    }
}
