package d;

import O.I_2;

import android.app.Activity;

/**
 * Stand-in for AndroidX's activity result launcher: g0 launches its contract's request under the
 * request code that the activity gave it.
 */
public final class d_2 {
    private final Activity activity;
    private final I_2 contract;
    public final ActivityResultCallback callback;
    private final int requestCode;

    public d_2(Activity activity, I_2 contract, ActivityResultCallback callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public final void g0(Object input) {
        contract.a(activity, input, requestCode);
    }
}
