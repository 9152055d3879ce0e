package com.vivo.unionsdk.open;

/**
 * Stand-in callback type of the vibrate status query (not vivo's code). code 0 = answered,
 * 1 = SDK not initialised, 2 = vibration not supported.
 */
public interface VibrateStatusCallback {
    void onVibrateStatus(int code, boolean enabled);
}
