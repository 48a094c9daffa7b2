/*
 * Plays one run of the app from launch to stop under Robolectric and prints each step. It grants
 * the notification permission the activity requests and listens to the native logs. It then calls
 * startVpn with the config from the config system property and answers the consent dialog with
 * RESULT_OK. Next it hands the started intent to the service and waits for the core. Finally it
 * reads the status, prints the notification and delivers the STOP intent.
 */
package com.dalbelor.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.os.Looper;

import C.j_2;

import S0.i_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The README's start command: launches the app under Robolectric and does the host's part (the
 * user's answers, the Dart UI, Android handing intents to the service), printing what happens.
 * The config comes from -Dconfig.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static void call(j_2 dart, String method, Object arguments) {
        // Replies are printed, while notImplemented prints nothing because only known methods are
        // called.
        dart.invokeMethod("com.dalbelor.client/vpn", method, arguments, new i_2.Result() {
            @Override
            public void success(Object result) {
                System.out.println("dart: " + method + " -> " + result);
            }

            @Override
            public void notImplemented() {
            }
        });
        // Idling runs the main-looper tasks, so log lines posted during the call print before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        String config = System.getProperty("config", "{\"address\":\"10.7.0.2/24\"}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("user: grants " + request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A grant result of 0 is PERMISSION_GRANTED, so the permission callback logs nothing.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        j_2 dart = activity.B.Z.c.i;
        dart.listen("com.dalbelor.client/native_logs", null, line -> System.out.println("dart log: " + line));

        call(dart, "startVpn", config);
        System.out.println("user: allows the VPN connection");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Returns once the service has stopped itself or shows Connected, so the status call below
        // reflects the outcome.
        ServiceController<EnzymeConnectService> service = EnzymeConnectServiceTest.start(shadowOf(activity).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idle();
        call(dart, "status", null);
        Notification notification = EnzymeConnectServiceTest.posted(service.get());
        // A failed start leaves no notification under id 1, which is why the result can be null.
        if (notification != null) {
            System.out.println("notification: " + EnzymeConnectServiceTest.text(notification, Notification.EXTRA_TITLE) + " | "
                    + EnzymeConnectServiceTest.text(notification, Notification.EXTRA_TEXT) + " | action " + notification.actions[0].title);
        }

        call(dart, "stopVpn", null);
        // stopVpn only started a service intent from the activity, and delivering that intent as
        // start id 2 is what runs the stop.
        service.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        call(dart, "status", null);
    }
}
