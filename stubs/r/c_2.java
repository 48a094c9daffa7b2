package r;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Stand-in for AndroidX's notification action, here the service's Stop action: a framework icon,
 * the title "Stop" and the PendingIntent that sends the STOP action.
 */
public final class c_2 {
    public Bundle a;
    public IconCompat b;
    public final boolean c = true;
    public final boolean d = true;
    public final int e = android.R.drawable.ic_menu_close_clear_cancel;
    public final CharSequence f = "Stop";
    public final PendingIntent g;

    public c_2(PendingIntent actionIntent) {
        this.g = actionIntent;
    }
}
