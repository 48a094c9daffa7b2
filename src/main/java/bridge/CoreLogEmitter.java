package bridge;

import com.privera.core.mobile.LogEmitter;

/**
 * Log emitter that hands each line of the VPN core to NativeLogStream. Kind 6 is the core's
 * emitter, the only one the app makes.
 */
public final class CoreLogEmitter implements LogEmitter {
    public CoreLogEmitter(int kind) {
    }

    @Override
    public final void onLog(String line) {
        NativeLogStream.log(line);
    }
}
