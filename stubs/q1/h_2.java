package q1;

import kotlin.text.StringsKt;

/**
 * Stand-in for the shrunk Kotlin string helpers; hands on to kotlin-stdlib.
 */
public final class h_2 {
    public static int h0(int startIndex, CharSequence text, String string) {
        return StringsKt.indexOf(text, string, startIndex, false);
    }

    public static int j0(CharSequence text, char c) {
        return StringsKt.indexOf(text, c, 0, false);
    }

    public static Integer l0(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
