/*
 * Routes MainActivity's asynchronous answers by the kind fixed at construction. Kind 0 starts the
 * VPN with the config parked in pendingConfig once consent comes back RESULT_OK. Kind 1 logs a
 * refused notification permission. onMethodCall serves startVpn, stopVpn and status from Dart.
 * When consent is still needed, startVpn parks the config before launching the consent intent, so
 * the kind-0 callback finds it there.
 */
package bridge;

import S0.i_2;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

import com.dalbelor.client.EnzymeConnectService;
import com.dalbelor.client.MainActivity;

import d.ActivityResultCallback;

/**
 * MainActivity's callbacks, by kind: 0 the VPN consent result, 1 the notification permission
 * result, 2 the handler of the vpn method channel.
 */
public final class MainActivityCallback implements ActivityResultCallback, i_2.MethodCallHandler {
    private final MainActivity activity;
    private final int kind;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (kind == 0) {
            // The result is the Integer result code that the consent launcher delivers, and any
            // other code, such as RESULT_CANCELED, counts as refusal.
            if (((Integer) result) == Activity.RESULT_OK) {
                activity.startVpn(activity.pendingConfig);
            } else {
                NativeLogStream.log("VPN permission denied");
            }
        } else if (!((Boolean) result)) {
            NativeLogStream.log("POST_NOTIFICATIONS permission denied");
        }
    }

    @Override
    public final void onMethodCall(i_2.MethodCall call, i_2.Result result) {
        switch (call.method) {
            case "startVpn":
                String config = (String) call.arguments;
                // prepare returns null when consent was already given, so the service starts at
                // once; otherwise the config waits for the kind-0 callback.
                Intent consent = VpnService.prepare(activity);
                if (consent != null) {
                    activity.pendingConfig = config;
                    activity.vpnPermissionLauncher.g0(consent);
                } else {
                    activity.startVpn(config);
                }
                // Dart gets null at once in both branches and learns the outcome through status
                // and the native logs, not through this reply.
                result.success(null);
                break;
            case "stopVpn":
                activity.startService(new Intent(activity, EnzymeConnectService.class).setAction("com.dalbelor.client.STOP"));
                result.success(null);
                break;
            case "status":
                // Reads the static status string the service keeps, for example "connected" after
                // CoreStarter succeeds.
                result.success(EnzymeConnectService.status);
                break;
            default:
                result.notImplemented();
        }
    }
}
