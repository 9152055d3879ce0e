/*
 * Runnable that asks the server side whether vibration is enabled; when a check fails it reports
 * an error code through the manager instead.
 */
package com.vivo.unionsdk.action;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.open.VibrateStatusCallback;

class QueryVibrateStatusTask implements Runnable {
    public final VibrateStatusCallback callback;
    public final UnionManager manager;

    public QueryVibrateStatusTask(UnionManager manager, VibrateStatusCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stored before either check, so the manager's vibrate callback is replaced even when the
        // query stops early.
        UnionManager.setVibrateCallback(this.manager, this.callback);
        if (!UnionManager.isInitialized(this.manager)) {
            // Code 1 means the manager is not initialized and code 2 means the client lacks
            // vibrate support; a command is sent only when both checks pass.
            this.manager.reportVibrateError(1);
            return;
        }
        if (!UnionManager.getCapabilities(this.manager).supportsVibrate()) {
            this.manager.reportVibrateError(2);
            return;
        }
        QueryVibrateEnableStatusCommand command = new QueryVibrateEnableStatusCommand();
        CommandClient.getInstance().sendCommandToServer(UnionManager.getContext(this.manager)
                .getPackageName(), command);
    }
}
