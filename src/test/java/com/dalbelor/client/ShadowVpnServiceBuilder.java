package com.dalbelor.client;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.InetAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's TUN device for tests and the start example: establish() returns one end of a pipe,
 * kept in tun (no packets move, so the other end is closed). Robolectric lacks
 * InetAddress.parseNumericAddress, so the String overloads go to the InetAddress ones; the last
 * route is kept for checks.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    public static ParcelFileDescriptor tun;
    public static String route;

    @RealObject
    private VpnService.Builder realBuilder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) throws IOException {
        return realBuilder.addAddress(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) throws IOException {
        route = address + "/" + prefixLength;
        return realBuilder.addRoute(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        pipe[0].close();
        tun = pipe[1];
        return tun;
    }
}
