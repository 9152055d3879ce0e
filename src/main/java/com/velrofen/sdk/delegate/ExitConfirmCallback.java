/*
 * Handles the vivo exit dialog: confirming ends the process with System.exit(0), and cancelling
 * does nothing.
 */
package com.velrofen.sdk.delegate;

import com.vivo.unionsdk.open.VivoExitCallback;

public final class ExitConfirmCallback implements VivoExitCallback {
    @Override
    public final void onExitCancel() {

    }

    @Override
    public final void onExitConfirm() {
        System.exit(0);
    }
}
