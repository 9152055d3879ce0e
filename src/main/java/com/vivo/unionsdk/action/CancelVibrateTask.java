/*
 * Runnable that asks the server side to stop vibration, sending the command under the host app's
 * package name.
 */
package com.vivo.unionsdk.action;

import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.utils.ChannelLog;

class CancelVibrateTask implements Runnable {
    public final UnionManager manager;

    public CancelVibrateTask(UnionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Before initialization it does nothing, not even a log.
        if (UnionManager.isInitialized(manager)) {
            // A client without vibrate support gets a warning log and no command.
            if (!UnionManager.getCapabilities(manager).supportsVibrate()) {
                ChannelLog.w("UnionManager", "cancelVibrate is not support, please update the apk version");
                return;
            }
            CancelVibrateCommand command = new CancelVibrateCommand();
            CommandClient.getInstance().sendCommandToServer(UnionManager.getContext(manager).getPackageName(), command);
        }
    }
}
