package com.dalbelor.client;

import android.os.ParcelFileDescriptor;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

/**
 * The host's fd table: under Robolectric, detachFd needs libcore and closing an adopted fd is a
 * no-op, so detachFd hands out the descriptor's fd and adoptFd gives that descriptor back, whose
 * close then really closes it.
 */
@Implements(ParcelFileDescriptor.class)
public class ShadowDetachedFd extends ShadowParcelFileDescriptor {
    private static final HashMap<Integer, ParcelFileDescriptor> detached = new HashMap<>();

    @RealObject
    private ParcelFileDescriptor descriptor;

    @Implementation
    protected int detachFd() {
        int fd = getFd();
        detached.put(fd, descriptor);
        return fd;
    }

    @Implementation
    protected static ParcelFileDescriptor adoptFd(int fd) {
        return detached.remove(fd);
    }
}
