/*
 * Exercises MainActivity end to end under Robolectric, acting as the Dart UI through the messenger
 * that the activity's engine holds. launch builds the activity and subscribes to the native-logs
 * channel, collecting each line in logs. call invokes the vpn channel and idles the main looper,
 * so replies and posted log lines arrive before it returns. The tests cover the notification
 * permission request, main-thread log delivery until cancel, the consent flow up to a connected
 * service and its stop, and both refusal paths.
 */
package com.dalbelor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import C.j_2;

import S0.i_2;

import bridge.NativeLogStream;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String LOGS = "com.dalbelor.client/native_logs";
    private static final String CONFIG = "{\"address\":\"10.7.0.2/24\"}";
    private static final String NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    private final List<String> logs = new ArrayList<>();
    private MainActivity activity;
    private j_2 dart;

    /** Launches the app and listens to its native logs, as the Dart UI does. */
    private void launch(boolean notificationsGranted) {
        if (notificationsGranted) {
            // Granting before setup means the activity already holds the permission at create and
            // asks for nothing, as the end of the first test checks.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NOTIFICATIONS);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The messenger of the engine's Dart executor, on which the activity registered its
        // channel handlers.
        dart = activity.B.Z.c.i;
        dart.listen(LOGS, null, event -> logs.add((String) event));
    }

    private Object call(String method, Object arguments) {
        // Stays "no answer" if the handler never replies, so a missing reply shows up in the
        // assertion.
        Object[] answer = {"no answer"};
        dart.invokeMethod("com.dalbelor.client/vpn", method, arguments, new i_2.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void notImplemented() {
                answer[0] = "not implemented";
            }
        });
        // NativeLogStream posts to the main looper, so log events, and anything else the call
        // queued, land only after idling.
        idle();
        return answer[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchAsksForNotificationsAndLogsRefusal() {
        launch(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(NOTIFICATIONS, request.requestedPermissions[0]);
        // A grant result of -1 is a denial, so the permission callback gets false and logs the
        // refusal.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        idle();
        assertEquals(List.of("POST_NOTIFICATIONS permission denied"), logs);

        launch(true);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void nativeLogsArriveOnMainThreadUntilCancel() throws Exception {
        launch(true);
        List<Thread> threads = new ArrayList<>();
        // A second listen replaces the sink, so from here on only the thread-recording listener
        // gets events.
        dart.listen(LOGS, null, event -> threads.add(Thread.currentThread()));
        Thread worker = new Thread(() -> NativeLogStream.log("from a worker"));
        worker.start();
        worker.join();
        idle();
        // The line was logged from a worker thread, yet it is delivered on the main looper's
        // thread.
        assertEquals(List.of(Looper.getMainLooper().getThread()), threads);

        // Cancel clears the sink, so the later line is still posted but finds no sink and is
        // dropped.
        dart.cancel(LOGS, null);
        NativeLogStream.log("after cancel");
        idle();
        assertEquals(1, threads.size());
    }

    @Test
    public void startVpnAfterConsentStartsServiceWhoseCoreLogsReachDart() throws Exception {
        launch(true);
        call("startVpn", CONFIG);
        // Consent was needed here, so the config stays parked in pendingConfig until the result
        // arrives.
        assertEquals(CONFIG, activity.pendingConfig);
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(CONFIG, started.getStringExtra("config"));

        // Hands the started intent to the service as Android would and waits for the core to
        // connect.
        EnzymeConnectServiceTest.start(started);
        assertEquals("connected", call("status", null));
        // The core's own log line reaches Dart and names the config's address and the TUN fd from
        // the builder shadow.
        assertTrue(logs.toString(), logs.contains("[core] started on 10.7.0.2/24, tun fd=" + ShadowVpnServiceBuilder.tun.getFd()));

        call("stopVpn", null);
        assertEquals("com.dalbelor.client.STOP", shadowOf(activity).getNextStartedService().getAction());
        // A method the handler does not know falls through to notImplemented.
        assertEquals("not implemented", call("reconnect", null));
    }

    @Test
    public void refusalsStartNoService() {
        launch(true);
        call("startVpn", CONFIG);
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(activity).getNextStartedService());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(NOTIFICATIONS);
        // With prepare returning null, consent is skipped and the start goes straight ahead, where
        // the test expects the missing notification permission to block it.
        ShadowVpnService.setPrepareResult(null);
        call("startVpn", CONFIG);
        assertNull(shadowOf(activity).getNextStartedService());
        // Both refusals are logged in order: first the cancelled consent, then the missing
        // notification permission.
        assertEquals(List.of("VPN permission denied", "cannot start VPN: POST_NOTIFICATIONS denied"), logs);
    }
}
