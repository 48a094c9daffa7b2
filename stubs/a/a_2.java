package a;

import I0.c_2;

import android.util.Log;

/**
 * Stand-in for Flutter's generated plugin registration, which in this app has no plugins to
 * register.
 */
public final class a_2 {
    public static void F(c_2 flutterEngine) {
        Log.i("GeneratedPluginRegistrant", "no plugins to register");
    }
}
