package r;

import android.app.Notification;

/**
 * Stand-in for AndroidX's API 28 action setter, on the platform API.
 */
public final class i_2 {
    public static void b(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }
}
