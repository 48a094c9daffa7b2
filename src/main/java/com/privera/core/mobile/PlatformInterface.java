package com.privera.core.mobile;

public interface PlatformInterface {
    /**
     * Returns a tunnel file descriptor that the caller then owns and must close.
     */
    int openTun(String ip, String cidr);
}
