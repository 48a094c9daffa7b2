package a;

import I0.c_2;

import android.util.Log;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for two shrunk helpers: Kotlin's one-item list (handed on to kotlin-stdlib) and
 * Flutter's generated plugin registration, which in this app has no plugins to register.
 */
public final class a_2 {
    public static List A(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static void F(c_2 flutterEngine) {
        Log.i("GeneratedPluginRegistrant", "no plugins to register");
    }
}
