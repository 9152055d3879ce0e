/*
 * Runnable that sends a show-secretary command only when checkAvailable(manager, false) passes and
 * the client reports secretary support.
 */
package com.vivo.unionsdk.action;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;

class ShowSecretaryTask implements Runnable {
    public final UnionManager manager;

    public ShowSecretaryTask(UnionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!UnionManager.checkAvailable(manager, false)) {
            return;
        }
        // Unlike the vibrate and light tasks, an unsupported client is skipped without any log.
        if (!UnionManager.getCapabilities(manager).supportsSecretary()) {
            return;
        }
        ShowSecretaryCommand cmd = new ShowSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(UnionManager.getPackageName(manager), cmd);
    }
}
