package v;

import android.content.Context;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Stand-in for AndroidX's IconCompat to platform Icon conversion. An empty package means the
 * package of the app that shows the icon.
 */
public final class b_2 {
    public static Icon c(IconCompat icon, Context context) {
        return Icon.createWithResource("", icon.b());
    }
}
