package r;

import android.app.Notification;

/**
 * Stand-in for AndroidX's API 24 notification setters, on the platform API.
 */
public final class g_2 {
    public static void a(Notification.Action.Builder builder, boolean allowGeneratedReplies) {
        builder.setAllowGeneratedReplies(allowGeneratedReplies);
    }

    public static void e(Notification.Builder builder, CharSequence[] remoteInputHistory) {
        builder.setRemoteInputHistory(remoteInputHistory);
    }
}
