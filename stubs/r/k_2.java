package r;

import android.app.Notification;

/**
 * Stand-in for AndroidX's API 31 action setter, on the platform API.
 */
public final class k_2 {
    public static void a(Notification.Action.Builder builder, boolean authenticationRequired) {
        builder.setAuthenticationRequired(authenticationRequired);
    }
}
