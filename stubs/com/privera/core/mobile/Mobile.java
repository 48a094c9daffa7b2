package com.privera.core.mobile;

import android.os.ParcelFileDescriptor;

import org.json.JSONObject;

/**
 * Stand-in for the VPN core, a Go library in the real app. start reads the config's tunnel
 * address (CIDR form, e.g. {"address":"10.7.0.2/24"}), has the platform open the TUN device and
 * owns its fd; stop closes it. It moves no packets.
 */
public final class Mobile {
    private static LogEmitter logEmitter;
    private static int tunFd = -1;

    public static synchronized void setLogEmitter(LogEmitter emitter) {
        logEmitter = emitter;
    }

    public static synchronized void start(String config, PlatformInterface platform) throws Exception {
        String address = new JSONObject(config).getString("address");
        int slash = address.indexOf('/');
        String ip = slash < 0 ? address : address.substring(0, slash);
        tunFd = platform.openTun(ip, address);
        log("[core] started on " + address + ", tun fd=" + tunFd);
    }

    public static synchronized void stop() throws Exception {
        if (tunFd < 0) {
            return;
        }
        int fd = tunFd;
        tunFd = -1;
        ParcelFileDescriptor.adoptFd(fd).close();
        log("[core] stopped, tun fd=" + fd + " closed");
    }

    private static void log(String line) {
        if (logEmitter != null) {
            logEmitter.onLog(line);
        }
    }
}
