package r;

import android.app.Notification;
import android.content.Context;

/**
 * Stand-in for AndroidX's API 26 notification helpers, on the platform API.
 */
public final class h_2 {
    public static Notification.Builder a(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void b(Notification.Builder builder, int icon) {
        builder.setBadgeIconType(icon);
    }

    public static void d(Notification.Builder builder, int groupAlertBehavior) {
        builder.setGroupAlertBehavior(groupAlertBehavior);
    }

    public static void e(Notification.Builder builder, CharSequence text) {
        builder.setSettingsText(text);
    }

    public static void f(Notification.Builder builder, String shortcutId) {
        builder.setShortcutId(shortcutId);
    }

    public static void g(Notification.Builder builder, long durationMs) {
        builder.setTimeoutAfter(durationMs);
    }
}
