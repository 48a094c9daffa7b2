package r;

import android.app.Notification;
import android.app.Service;

/**
 * Stand-in for AndroidX's API 34 startForeground with a service type, on the platform API.
 */
public final class p_2 {
    public static void a(Service service, int id, Notification notification, int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }
}
