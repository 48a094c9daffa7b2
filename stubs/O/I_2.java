package O;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for AndroidX's activity result contracts. Kind 3 starts an activity for its result,
 * whose result code is the answer; kind 2 asks for one permission, and whether it was granted is
 * the answer.
 */
public final class I_2 {
    public final int kind;

    public I_2(int kind) {
        this.kind = kind;
    }

    public final void a(Activity activity, Object input, int requestCode) {
        if (kind == 3) {
            activity.startActivityForResult((Intent) input, requestCode);
        } else {
            activity.requestPermissions(new String[] {(String) input}, requestCode);
        }
    }
}
