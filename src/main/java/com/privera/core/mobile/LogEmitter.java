package com.privera.core.mobile;

/**
 * Callback that receives log output one line per call.
 */
public interface LogEmitter {
    void onLog(String line);
}
