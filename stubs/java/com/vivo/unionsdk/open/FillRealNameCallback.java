package com.vivo.unionsdk.open;

/**
 * Stand-in callback type of the fill-real-name call (not vivo's code). Status 0 = real name on
 * file, 3 = query failed, 4 = real name required.
 */
public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
