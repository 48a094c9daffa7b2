package com.dalbelor.client;

import android.app.NotificationManager;
import android.util.Log;

import bridge.NativeLogStream;

import com.privera.core.mobile.Mobile;

/**
 * Runs on the service's core thread. Kind 1, the only one the app makes, starts the VPN core with
 * the config; on success it marks the service connected and updates the notification, on failure
 * it logs and stops the service.
 */
public final class CoreStarter implements Runnable {
    private final EnzymeConnectService service;
    private final String config;

    public CoreStarter(EnzymeConnectService service, int kind, String config) {
        this.service = service;
        this.config = config;
    }

    @Override
    public final void run() {
        try {
            Mobile.start(config, service);
            EnzymeConnectService.lastConfig = config;
            EnzymeConnectService.status = "connected";
            service.getSystemService(NotificationManager.class).notify(1, service.buildNotification("Connected"));
        } catch (Exception e) {
            Log.e(EnzymeConnectService.TAG, "VPN core failed to start", e);
            NativeLogStream.log("VPN core failed: " + e.getMessage());
            service.stopVpn();
        }
    }
}
