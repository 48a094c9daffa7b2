package r;

import android.app.Notification;

/**
 * Stand-in for AndroidX's API 29 notification setters, on the platform API.
 */
public final class j_2 {
    public static void a(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void b(Notification.Builder builder, Notification.BubbleMetadata data) {
        builder.setBubbleMetadata(data);
    }

    public static void c(Notification.Action.Builder builder, boolean isContextual) {
        builder.setContextual(isContextual);
    }
}
