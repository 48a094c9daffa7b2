package com.dalbelor.client;

import C.j_2;

import H0.m_2;
import H0.n_2;

import I0.c_2;

import J0.b_2;

import O.I_2;

import S0.i_2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.datastore.preferences.protobuf.c0_2;

import bridge.CoreLogEmitter;
import bridge.FlutterBridge;
import bridge.MainActivityCallback;
import bridge.NativeLogStream;

import com.privera.core.mobile.Mobile;

import d.d_2;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends n_2 {
    public static final int REQUEST_CODE = 0;
    public FlutterBridge flutterBridge;
    public String pendingConfig = "";
    public final d_2 vpnPermissionLauncher = o(new I_2(3), new MainActivityCallback(this, 0));
    public final d_2 notificationPermissionLauncher = o(new I_2(2), new MainActivityCallback(this, 1));

    public final void startVpn(String configJson) {
        // On API 33+, a nonzero result from the notification permission check blocks the start.
        // The refusal is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && c0_2.d(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            NativeLogStream.log("cannot start VPN: POST_NOTIFICATIONS denied");
        } else {
            Intent intent = new Intent(this, EnzymeConnectService.class).putExtra("config", configJson);
            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
            // The service must call startForeground promptly after this call, and onStartCommand
            // does so before any other work.
            startForegroundService(intent);
        }
    }

    @Override
    public final void g(c_2 flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        b_2 dartExecutor = flutterEngine.c;
        m_2 delegate = B;
        if (delegate == null || !delegate.Z.g) {
            a.a_2.F(flutterEngine);
        }
        j_2 messenger = dartExecutor.i;
        Intrinsics.checkNotNullExpressionValue(messenger, "getBinaryMessenger(...)");
        new i_2(messenger, "com.dalbelor.client/native_logs", 0).c(NativeLogStream.INSTANCE);
        Mobile.setLogEmitter(new CoreLogEmitter(6));
        new i_2(dartExecutor.i, "com.dalbelor.client/vpn", 1).b(new MainActivityCallback(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the notification permission at launch on API 33+, so it is normally granted
        // before startVpn checks it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || c0_2.d(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        this.notificationPermissionLauncher.g0("android.permission.POST_NOTIFICATIONS");
    }
}
